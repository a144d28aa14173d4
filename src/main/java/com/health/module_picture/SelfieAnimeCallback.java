/*
 * Handles the OkHttp reply to the upload started by SelfieUploadSubscriber. A reply with code "1"
 * stores the returned image in ReviewMakePhotoActivity.currentImageBase64, then, on the UI thread,
 * opens ReviewMakePhotoResultActivity and finishes the uploading activity. Every other outcome
 * shows a toast. Both callbacks then complete the emitter without emitting a value and hide the
 * LoadingDialog.
 */
package com.health.module_picture;

import com.ralrobex.lib_base.widget.LoadingDialog;
import com.ralrobex.lib_common.util.ToastUtil;
import com.ralrobex.lib_common.util.UiThreadUtil;

import org.jetbrains.annotations.NotNull;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

class SelfieAnimeCallback implements Callback {
    final SelfieUploadSubscriber owner;
    final ObservableEmitter emitter;

    SelfieAnimeCallback(SelfieUploadSubscriber selfieUploadSubscriber, ObservableEmitter emit) {
        owner = selfieUploadSubscriber;
        emitter = emit;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        e.printStackTrace();
        ToastUtil.show(owner.activity.getString(R.string.service_error));
        emitter.onComplete();
        // OkHttp delivers callbacks on its own dispatcher thread, so the dialog is hidden through
        // UiThreadUtil.
        UiThreadUtil.runOnUiThread(LoadingDialog::hide);
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        try {
            ResponseBody body = response.body();

            if (response.code() == 200 && body != null) {
                // string() consumes the body, so it is read only once. A malformed payload makes
                // the JSONObject constructor throw into the catch below.
                String json = body.string();
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.optString("code", "");
                String msg = jsonObject.optString("msg", owner.activity.getString(R.string.service_error));

                if ("1".equals(code)) {
                    JSONObject obj = jsonObject.optJSONObject("data");
                    // Set before the UI-thread post, so the field already holds the image when the
                    // result activity is started.
                    ReviewMakePhotoActivity.currentImageBase64 = obj.optString("image", "");
                    UiThreadUtil.runOnUiThread(() -> {
                        ReviewMakePhotoResultActivity.start(owner.activity);
                        owner.activity.finish();
                    });
                } else {
                    ToastUtil.show(msg);
                }
            } else {
                response.close();
                ToastUtil.show(owner.activity.getString(R.string.service_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(owner.activity.getString(R.string.service_error));
        }
        // Runs after success, an error code, a bad status or a caught exception alike, so each
        // handled reply ends the stream and the dialog.
        emitter.onComplete();
        UiThreadUtil.runOnUiThread(LoadingDialog::hide);
    }
}
