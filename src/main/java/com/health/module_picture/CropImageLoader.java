/*
 * Runnable posted onto the crop view: when run, it decodes the activity's current photo address
 * into a bitmap and gives it to that view together with the view's own width and height.
 */
package com.health.module_picture;

import android.graphics.Bitmap;
import android.net.Uri;

import com.health.module_picture.image.ImageUtils;

class CropImageLoader implements Runnable {
    final PhotoHandleActivity activity;

    CropImageLoader(PhotoHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageUtils.uriToBitmap(activity.context, Uri.parse(activity.photoUri));
        activity.customCropImage.setImage(bitmap, activity.customCropImage.getWidth(), activity.customCropImage.getHeight());
    }
}
