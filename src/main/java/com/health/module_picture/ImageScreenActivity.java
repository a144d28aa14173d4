/*
 * Full-screen viewer: start puts a byte array into the intent under photoData, initView decodes it
 * into the image view, and a tap on the image closes the activity.
 */
package com.health.module_picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ralrobex.lib_base.base.BaseActivity;

import java.util.List;

public class ImageScreenActivity extends BaseActivity {

    //等待显示的图片
    public static void start(Context context, byte[] img) {
        Intent intent = new Intent(context, ImageScreenActivity.class);
        intent.putExtra("photoData",img);
        context.startActivity(intent);
    }

    private ImageView screenImage;


    @Override
    protected List initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_screen_activity;
    }

    @Override
    protected void initView() {
        byte[] photoData = getIntent().getByteArrayExtra("photoData");
        screenImage = findViewById(R.id.image_screen_show);

        // With no data the view stays empty, but tap-to-close is still set up.
        if (photoData != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
            screenImage.setImageBitmap(bitmap);
        }

        screenImage.setOnClickListener(v-> finish());

    }
}
