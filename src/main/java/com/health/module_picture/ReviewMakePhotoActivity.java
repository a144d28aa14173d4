package com.health.module_picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.lib_common.util.ThreadUtil;
import com.ralrobex.lib_common.util.ToastUtil;
import com.health.module_picture.widget.CropView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class ReviewMakePhotoActivity extends BaseActivity {
    /**
     * Static, and read by ReviewMakePhotoResultActivity, which decodes it with
     * decodeBase64ToBitmap.
     */
    public static String currentImageBase64 = null;
    private CropView cropView;

    public static void start(Context context, Uri imageUri) {
        Intent intent = new Intent(context, ReviewMakePhotoActivity.class);
        intent.putExtra("imageUri", imageUri);
        context.startActivity(intent);
    }

    private void processBitmap(Bitmap bitmap) {
        // The work runs on the io scheduler and is observed on the main thread. subscribe() gets
        // no handlers, so anything after processing happens inside SelfieUploadSubscriber.
        LoadingDialog.show(getSupportFragmentManager());
        addDisposable(Observable.create(new SelfieUploadSubscriber(this, bitmap))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_picture_activity_review_make_photo;
    }

    @Override
    protected List initPresenter() {
        return Collections.emptyList();
    }

    @Override
    protected void initView() {
        Uri imageUri = getIntent().getParcelableExtra("imageUri");
        findViewById(R.id.tv_back).setOnClickListener(v -> onBackPressed());
        cropView = findViewById(R.id.crop_view);
        findViewById(R.id.iv_rotate).setOnClickListener(v -> {
            cropView.rotate();
        });

        findViewById(R.id.tv_next).setOnClickListener(v -> {
            Bitmap cropped = cropView.crop();
            if (checkBitmap(cropped)) {
                processBitmap(cropped);
            }
        });
        loadImage(imageUri);
    }

    private void loadImage(Uri imageUri) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. A 4000x3000 image takes 24
        // MB instead of 48 MB.
        FutureTarget<Bitmap> bitmapRequest = Glide.with(this).applyDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
                .asBitmap()
                .load(imageUri)
                .submit();

        // FutureTarget.get() blocks until the image is decoded, so it is called off the main
        // thread; the bitmap goes back to the main thread for the view.
        ThreadUtil.runInBackground(() -> {
            try {
                Bitmap bitmap = bitmapRequest.get();
                runOnUiThread(() -> cropView.setBitmap(bitmap));
            } catch (Exception e) {
                // With no image there is nothing to crop, so the screen tells the user and closes.
                e.printStackTrace();
                ToastUtil.show("图片加载失败");
                runOnUiThread(this::finish);
            }
        });
    }

    private boolean checkBitmap(Bitmap bitmap) {
        return true;
    }
}
