/*
 * A tab page whose three tappable areas all lead to one flow: after checkPermission passes,
 * pickImage opens the system image picker with request code 1000, and onActivityResult passes the
 * chosen image's Uri string to PhotoHandleActivity.start with the ordinal of PictureStyle.FEED.
 * The only state it keeps is the view references set in initView, and which area was tapped does
 * not change the result.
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

public class AutumnFragment extends BaseFragment implements View.OnClickListener {

    // 同款按钮
    private Button sameModelButton;
    // resign布局
    private RelativeLayout resignLayout;
    // take photo布局
    private RelativeLayout takePhotoLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_autumn_fragment;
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
        // Returns null, so no presenter list is given to the base class.
        return null;
    }

    /**
     * Request code 1000 must match the one in pickImage; a cancelled pick, or one with no image
     * address, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Only the ordinal is passed on, so PhotoHandleActivity receives FEED's position in
            // the enum, not its name.
            PhotoHandleActivity.start(getContext(), uri.toString(), PictureConfig.PictureStyle.FEED.ordinal());
        }
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, but a view equals at most one field, so one tap opens at most
        // one picker; when checkPermission returns false nothing is opened.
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

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1000);
    }
}
