package com.health.module_picture.cloud;

import com.health.module_picture.R;
import com.ralrobex.lib_common.AppConfig;

import org.json.JSONObject;

/**
 * @Description 人脸年龄变换
 **/
class AgeChangeTask implements Runnable {

    final TencentPictureProcessor presenter;
    final String image;
    final int age;

    AgeChangeTask(TencentPictureProcessor presenter, String image, int age) {
        this.presenter = presenter;
        this.image = image;
        this.age = age;
    }

    @Override
    public void run() {
        // With no view attached the task ends without reporting anything.
        if (presenter.view == null) {
            return;
        }
        if (image == null) {
            presenter.view.onProcessError("请求参数不能为空");
            return;
        }
        // This thread's host must be set before sendRequest, because the request URL and the
        // signing service ("ft") both come from it.
        TencentPictureProcessor.host.set(TencentPictureProcessor.FT_HOST);
        // The age is inserted unquoted, as a JSON number, into a single-entry AgeInfos array.
        String strJsonBody = "{\"Image\":\"" + image.replaceAll("\n", "") + "\",\"AgeInfos\":[{\"Age\":" + age + "}]}";
        String response = null;
        try {
            response = TencentPictureProcessor.sendRequest(AppConfig.context.getString(R.string.module_picture_cloud_secret_id),
                    AppConfig.context.getString(R.string.module_picture_cloud_secret_key),
                    "ft", "2020-03-04", "ChangeAgePic", strJsonBody, "ap-beijing", "");
            // The view is detached when its screen is destroyed during the request.
            if (presenter.view == null) {
                return;
            }
            if (response == null) {
                presenter.view.onProcessError("请求失败");
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            JSONObject error = jsonObject.optJSONObject("Response").optJSONObject("Error");
            if (error != null) {
                presenter.view.onProcessError("请求失败 = " + error.optString("Message"));
                return;
            }
            // If "ResultImage" is absent, optString gives an empty string to onProcessResult.
            String result = jsonObject.optJSONObject("Response").optString("ResultImage");
            presenter.view.onProcessResult(result);
        } catch (Exception e) {
            e.printStackTrace();
            if (presenter.view != null) {
                presenter.view.onProcessError("请求失败 = " + e.getMessage());
            }
        }
    }
}
