/*
 * Runnable that loads a hair background from resources and shows it in the activity's crop view at
 * the view's current size. It picks from the girls' list when gender is GIRL and from the boys'
 * list for any other value, using index.
 */
package com.health.module_picture;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.health.module_picture.tipdata.PictureConfig;

class SetPlaceholderTask implements Runnable {
    final PhotoHandleActivity activity;
    final int index;

    SetPlaceholderTask(PhotoHandleActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (activity.gender == PictureConfig.Gender.GIRL) {
            // index must fall within the chosen array, and the cast needs the resource to be a
            // bitmap drawable.
            BitmapDrawable drawable = (BitmapDrawable)activity.getResources().getDrawable(PictureConfig.girlHairBackgrounds[index]);
            Bitmap bitmap = drawable.getBitmap();
            activity.customCropImage.setImage(bitmap,activity.customCropImage.getWidth(),activity.customCropImage.getHeight());
        } else {
            BitmapDrawable drawable = (BitmapDrawable)activity.getResources().getDrawable(PictureConfig.boyHairBackgrounds[index]);
            Bitmap bitmap = drawable.getBitmap();
            activity.customCropImage.setImage(bitmap,activity.customCropImage.getWidth(),activity.customCropImage.getHeight());
        }
    }
}
