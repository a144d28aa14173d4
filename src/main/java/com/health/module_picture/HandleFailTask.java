/*
 * Runnable for PhotoHandleActivity's failure path: it stops the loading animation, logs the error
 * under the activity's TAG and shows a toast only when the message is non-empty.
 */
package com.health.module_picture;

import android.text.TextUtils;
import android.util.Log;

import com.ralrobex.lib_common.util.ToastUtil;

class HandleFailTask implements Runnable {
    final PhotoHandleActivity activity;
    final String errorMessage;

    HandleFailTask(PhotoHandleActivity photoHandleActivity, String errorMessage) {
        this.activity = photoHandleActivity;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        try {
            activity.cancelAnim(activity.requestLoadingLayout);
            Log.e(PhotoHandleActivity.TAG,"handlePictureFail: " + errorMessage);
            if(!TextUtils.isEmpty(errorMessage)){
                ToastUtil.show("图片处理失败：" + errorMessage);
            }
        } catch (Exception e) {
            // Exceptions from the UI calls are shown as a toast instead of being thrown.
            ToastUtil.show("error = " + e.getMessage());
        }
    }
}
