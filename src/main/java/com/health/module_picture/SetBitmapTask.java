/*
 * Runnable posted by DecodeImageTask onto customCropImage that shows the decoded bitmap according
 * to the activity's handleType. CHANGE_HAIR crops it to a square and shows it in photoBgImage.
 * Every other type hands it to the crop view at the view's size, and REPAIR also shows a toast and
 * sets processed.
 */
package com.health.module_picture;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralrobex.lib_common.util.ToastUtil;
import com.health.module_picture.image.ImageUtils;
import com.health.module_picture.tipdata.PictureConfig;

class SetBitmapTask implements Runnable {
    final DecodeImageTask decodeTask;
    final Bitmap bitmap;

    SetBitmapTask(DecodeImageTask decodeImageTask, Bitmap bitmap) {
        this.decodeTask = decodeImageTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (decodeTask.activity.handleType == PictureConfig.PictureStyle.CHANGE_HAIR) {
            decodeTask.activity.photoBgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This square crop replaces the originalBitmap that DecodeImageTask stored.
            decodeTask.activity.originalBitmap = ImageUtils.cropToSquare(bitmap);
            decodeTask.activity.photoBgImage.setImageBitmap(decodeTask.activity.originalBitmap);
        } else {
            // The crop view's width and height are read when this task runs, after the post.
            decodeTask.activity.customCropImage.setImage(bitmap, decodeTask.activity.customCropImage.getWidth(), decodeTask.activity.customCropImage.getHeight());
            if (decodeTask.activity.handleType == PictureConfig.PictureStyle.REPAIR) {
                ToastUtil.show("修复完成");
                decodeTask.activity.processed = true;
            }
        }
    }
}
