/*
 * A Runnable that, when run, gives its bitmap to the activity's customCropImage along with that
 * view's width and height as they are at run time.
 */
package com.health.module_picture;

import android.graphics.Bitmap;

class BitmapSetTask implements Runnable {

    final PhotoHandleActivity activity;
    final Bitmap bitmap;

    BitmapSetTask(PhotoHandleActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.customCropImage.setImage(bitmap, activity.customCropImage.getWidth(), activity.customCropImage.getHeight());
    }
}
