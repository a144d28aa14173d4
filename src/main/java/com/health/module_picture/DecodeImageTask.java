/*
 * Runnable that finishes a successful request in PhotoHandleActivity. It stops the loading
 * animation, hides the loading layout and lets touches through again. It then decodes a Base64
 * string into a Bitmap, stores it as originalBitmap and posts a SetBitmapTask to customCropImage,
 * which shows it once that view runs its queued work.
 */
package com.health.module_picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.ralrobex.lib_common.util.ToastUtil;

class DecodeImageTask implements Runnable {
    final PhotoHandleActivity activity;
    final String base64Data;

    DecodeImageTask(PhotoHandleActivity photoHandleActivity, String imageBase64) {
        this.activity = photoHandleActivity;
        this.base64Data = imageBase64;
    }

    @Override
    public void run() {
        try {
            activity.cancelAnim(activity.requestLoadingLayout);
            activity.loadLayout.setVisibility(View.GONE);
            // 开启可点击
            activity.blockingLayout.setBlockTouch(false);

            // With null data only the UI is reset and no image is set.
            if (base64Data != null) {
                byte[] decoded = Base64.decode(base64Data, Base64.DEFAULT);
                // decodeByteArray returns null for bytes it cannot read as an image, and that null
                // is still stored and posted.
                Bitmap originBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                activity.originalBitmap = originBitmap;
                // 裁剪
                activity.customCropImage.post(new SetBitmapTask(this, originBitmap));
            }
        } catch (Exception e) {
            // Any exception, including one from Base64.decode, becomes a toast instead of
            // propagating.
            ToastUtil.show("error = " + e.getMessage());
        }
    }
}
