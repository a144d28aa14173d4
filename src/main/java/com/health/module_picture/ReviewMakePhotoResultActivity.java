/*
 * Shows the image stored in ReviewMakePhotoActivity.currentImageBase64 in a CropView with cropping
 * turned off. The user can rotate it, save it to the gallery, or go back to make another.
 */
package com.health.module_picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_common.util.ToastUtil;
import com.health.module_picture.image.ImageUtils;
import com.health.module_picture.widget.CropView;

import java.util.Collections;
import java.util.List;

public class ReviewMakePhotoResultActivity extends BaseActivity {
    private CropView cropView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ReviewMakePhotoResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_activity_review_make_photo_result;
    }

    @Override
    protected List initPresenter() {
        return Collections.emptyList();
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        cropView = findViewById(R.id.crop_view);
        findViewById(R.id.iv_rotate).setOnClickListener(v -> {
            cropView.rotate();
        });
        // Decoded once here; this same bitmap is both displayed and passed to saveToGallery.
        Bitmap bitmap = ImageUtils.decodeBase64ToBitmap(ReviewMakePhotoActivity.currentImageBase64);

        // Posted with a short delay, so the view gets a chance to lay out before it is given the
        // bitmap.
        cropView.postDelayed(() -> {
            cropView.setCanCrop(false);
            cropView.setBitmap(bitmap);
        }, 10L);

        findViewById(R.id.fl_save).setOnClickListener(v -> {
            // The save result is reported only by a toast; on failure the user is asked to make
            // the picture again.
            ImageUtils.saveToGallery(this, bitmap, (success, info) -> {
                if (success) {
                    ToastUtil.show("保存成功");
                } else {
                    ToastUtil.show("保存失败，请重新制作");
                }

            });
        });
        findViewById(R.id.fl_remake).setOnClickListener(v -> {
            // Remaking just closes this screen and returns to the one that opened it.
            finish();
        });
    }
}
