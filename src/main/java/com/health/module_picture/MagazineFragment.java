/*
 * Magazine tab page. Once checkPermission passes, any of its three tappable areas opens the system
 * image picker with request code 1000, and a successful pick starts PhotoHandleActivity with the
 * image's Uri string and the FEED style ordinal. It follows the same flow as AutumnFragment but
 * inflates its own layout.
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

public class MagazineFragment extends BaseFragment implements View.OnClickListener {

    private Button sameModelButton;

    private RelativeLayout resignLayout;

    private RelativeLayout takePhotoLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_magazine_fragment;
    }

    @Override
    protected void initView(View rootView) {
        sameModelButton = rootView.findViewById(R.id.btn_same_model);
        sameModelButton.setOnClickListener(this);
        resignLayout = rootView.findViewById(R.id.relative_resign);
        resignLayout.setOnClickListener(this);
        takePhotoLayout = rootView.findViewById(R.id.relative_take_photo);
        takePhotoLayout.setOnClickListener(this);
    }

    @Override
    protected List initPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 ties back to pickImage; cancelled picks and results without a data Uri are
        // dropped.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Only FEED's ordinal is passed, whichever area was tapped.
            PhotoHandleActivity.start(getContext(), uri.toString(), PictureConfig.PictureStyle.FEED.ordinal());
        }
    }

    @Override
    public void onClick(View v) {
        // A view matches at most one field, so one tap opens at most one picker; a false
        // checkPermission opens nothing.
        if (v == sameModelButton && checkPermission()) {
            pickImage();
        }

        if (v == resignLayout && checkPermission()) {
            pickImage();
        }

        if (v == takePhotoLayout && checkPermission()) {
            pickImage();
        }
    }
    /**
     * The request code used here must match the check in onActivityResult.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1000);
    }
}
