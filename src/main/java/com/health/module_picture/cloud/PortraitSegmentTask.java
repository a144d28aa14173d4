/*
 * Asks the body-analysis service to cut the person out of an image, running on its own thread, and
 * delivers the resulting image string or an error text to the presenter's view. It relies on
 * TencentPictureProcessor for signing and sending. It also relies on the presenter's view field
 * for every callback, and reads that field again after the blocking call.
 */
package com.health.module_picture.cloud;

import com.health.module_picture.R;
import com.ralrobex.lib_common.AppConfig;

import org.json.JSONObject;

/**
 * @Description 人像抠图
 **/
class PortraitSegmentTask implements Runnable {

    final TencentPictureProcessor presenter;
    final String image;

    PortraitSegmentTask(TencentPictureProcessor presenter, String image) {
        this.presenter = presenter;
        this.image = image;
    }

    @Override
    public void run() {
        if (presenter.view == null) {
            return;
        }
        if (image == null) {
            presenter.view.onProcessError("请求参数不能为空");
            return;
        }
        // This thread's host must be set before sendRequest, because the request URL and the
        // signing service both come from it.
        TencentPictureProcessor.host.set(TencentPictureProcessor.BDA_HOST);
        // Newlines are removed so the Base64 text forms one valid JSON string value.
        String strJsonBody = "{\"Image\":\"" + image.replaceAll("\n", "") + "\"}";
        String response = null;
        try {
            response = TencentPictureProcessor.sendRequest(AppConfig.context.getString(R.string.module_picture_cloud_secret_id),
                    AppConfig.context.getString(R.string.module_picture_cloud_secret_key),
                    "bda", "2020-03-24", "SegmentPortraitPic", strJsonBody, "ap-beijing", "");
            // The view is detached when its screen is destroyed during the request.
            if (presenter.view == null) {
                return;
            }
            if (response == null) {
                presenter.view.onProcessError("请求失败");
                return;
            }
            // The JSONObject constructor throws on a body that is not JSON, and that lands in the
            // catch block and is reported as an error.
            JSONObject jsonObject = new JSONObject(response);
            // optJSONObject returns null when Response is missing, so the chained call then throws
            // and is likewise reported through the catch block.
            JSONObject error = jsonObject.optJSONObject("Response").optJSONObject("Error");
            if (error != null) {
                presenter.view.onProcessError("请求失败 = " + error.optString("Message"));
                return;
            }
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
