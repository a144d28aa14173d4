/*
 * Lets the user pick a gallery image from any of three views and hands the chosen image's URI to
 * PhotoHandleActivity. initView wires the button and both layouts to onClick. onClick asks
 * checkPermission() and then launches an ACTION_PICK intent for images under REQUEST_IMAGE_MAKE.
 * onActivityResult matches that code and starts PhotoHandleActivity with the URI string and the
 * FEED style's ordinal.
 */
package com.health.module_picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ralrobex.lib_base.base.BaseFragment;
import com.health.module_picture.tipdata.PictureConfig;

import java.util.List;

public class SandFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code that ties the picker launch to its result; results carrying any other code are
     * ignored.
     */
    private static final int REQUEST_IMAGE_MAKE = 1000;
    private Button sameModelButton;
    private RelativeLayout resignLayout;
    private RelativeLayout takePhotoLayout;

    private void openGalleryPicker() {
        Intent photoIntent = new Intent(Intent.ACTION_PICK);
        photoIntent.setType("image/*");
        // The picked image comes back later through onActivityResult, not from this call.
        startActivityForResult(photoIntent, REQUEST_IMAGE_MAKE);
    }

    @Override
    protected void initView(View view) {
        sameModelButton = view.findViewById(R.id.btn_same_model);
        sameModelButton.setOnClickListener(this);

        resignLayout = view.findViewById(R.id.relative_resign);
        resignLayout.setOnClickListener(this);
        takePhotoLayout = view.findViewById(R.id.relative_take_photo);
        takePhotoLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_sand_fragment;
    }

    @Override
    protected List initPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no image address, starts nothing.
        if (requestCode == REQUEST_IMAGE_MAKE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri selectedImage = data.getData();
            // The style travels as an ordinal int, so reordering the PictureStyle constants
            // changes the number that is sent.
            PhotoHandleActivity.start(getContext(), selectedImage.toString(), PictureConfig.PictureStyle.FEED.ordinal());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == sameModelButton) {
            // Each tap opens the picker only when checkPermission() agrees.
            if (checkPermission()) {
                openGalleryPicker();
            }
        }
        // All three views lead to the same picker. Separate ifs do no harm because v can equal
        // only one of the fields.
        if (v == resignLayout) {
            if (checkPermission()) {
                openGalleryPicker();
            }
        }
        if (v == takePhotoLayout) {
            if (checkPermission()) {
                openGalleryPicker();
            }
        }
    }
}
