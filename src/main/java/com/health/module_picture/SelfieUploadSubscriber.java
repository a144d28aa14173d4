/*
 * Builds and sends the selfie upload when an Observable subscribes. It compresses the bitmap to
 * Base64, creates a fresh OkHttpClient and posts a multipart form carrying the image plus the
 * oaid, package-name and channel fields. The call is enqueued, so subscribe returns at once.
 * SelfieAnimeCallback handles the reply, and the catch here covers failures before the request is
 * queued.
 */
package com.health.module_picture;

import android.graphics.Bitmap;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.lib_common.channel.ChannelUtil;
import com.ralrobex.lib_common.device.DeviceHelper;
import com.ralrobex.lib_common.util.ToastUtil;
import com.ralrobex.wanplus_api.net.CommonInterceptor;

import com.health.module_picture.image.ImageUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * Uploads the bitmap as a multipart form POST. The emitter is completed by SelfieAnimeCallback,
 * or here when the upload cannot be set up.
 */
class SelfieUploadSubscriber implements ObservableOnSubscribe<JSONObject> {
    final ReviewMakePhotoActivity activity;
    final Bitmap bitmap;

    SelfieUploadSubscriber(ReviewMakePhotoActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
        try {
            String base64 = ImageUtils.compressToBase64(bitmap, 3670016, 0);
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE makes the logging interceptor write nothing, so the large Base64 body is
            // never printed.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // A new client is built for every subscription. 999 * 1000 ms gives read and connect
            // timeouts of 999 seconds each.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new CommonInterceptor())
                    .readTimeout(999 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(999 * 1000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("image", base64);
            builder.addFormDataPart("oaid", DeviceHelper.getInstance().getOAID());
            builder.addFormDataPart("pn", activity.getPackageName());
            builder.addFormDataPart("qudao", ChannelUtil.getChannel());
            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .url("https://api.photo-service.example/ai/selfieAnime.do")
                    .method("POST", requestBody)
                    .build();
            // After this line nothing in subscribe touches the emitter. Completion depends
            // entirely on one of the callback's two methods running.
            okHttpClient.newCall(request).enqueue(new SelfieAnimeCallback(this, emitter));
        } catch (Exception e) {
            // Any exception while compressing or building the request shows the service-error
            // toast, hides the dialog and ends the stream, so the subscriber is not left waiting.
            e.printStackTrace();
            ToastUtil.show(activity.getString(R.string.service_error));
            LoadingDialog.hide();
            emitter.onComplete();
        }
    }
}
