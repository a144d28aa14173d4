/*
 * Reacts to reward-video ad events for PhotoHandleActivity. It logs each event, and on the outcome
 * events it sets that activity's loadLayout visibility and whether blockingLayout blocks touches.
 * onRewardVerify records whether the reward was granted and onSuccess reads that record, so the
 * verify event has to arrive before onSuccess for the content to be released.
 */
package com.health.module_picture;

import android.util.Log;
import android.view.View;

import com.ralrobex.lib_common.util.ToastUtil;
import com.provider.lib_provider.common_ad.callback.RewardVideoAdCallback;

class PhotoHandleRewardCallback implements RewardVideoAdCallback {
    final PhotoHandleActivity activity;
    /**
     * Written only by onRewardVerify and false until then, so an onSuccess with no earlier verify
     * takes the toast-and-block branch.
     */
    private boolean rewarded;

    PhotoHandleRewardCallback(PhotoHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        RewardVideoAdCallback.super.onLoaded();
        Log.e(PhotoHandleActivity.TAG, "onLoaded");
    }

    @Override
    public void onClicked() {
        RewardVideoAdCallback.super.onClicked();
        Log.e(PhotoHandleActivity.TAG, "onClicked");
    }

    @Override
    public void onShow() {
        RewardVideoAdCallback.super.onShow();
        Log.e(PhotoHandleActivity.TAG, "onShow");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        RewardVideoAdCallback.super.onRewardVerify(rewardVerify);
        Log.e(PhotoHandleActivity.TAG, "onRewardVerify = " + rewardVerify);
        rewarded = rewardVerify;
    }

    @Override
    public void onSuccess() {
        RewardVideoAdCallback.super.onSuccess();
        Log.e(PhotoHandleActivity.TAG, "onSuccess");
        if (!rewarded) {
            // video closed before the reward was granted: keep the content blocked
            ToastUtil.show(activity.getString(R.string.lib_common_reward_video_abort_tips));
            activity.loadLayout.setVisibility(View.VISIBLE);
            activity.blockingLayout.setBlockTouch(true);
        } else {
            activity.loadLayout.setVisibility(View.GONE);
            activity.blockingLayout.setBlockTouch(false);
        }
    }

    @Override
    public void onError() {
        RewardVideoAdCallback.super.onError();
        Log.e(PhotoHandleActivity.TAG, "onError");
        ToastUtil.show("视频加载失败");
        // A load failure releases the screen the same way a granted reward does, so the user is
        // not left behind the blocking layer.
        activity.loadLayout.setVisibility(View.GONE);
        activity.blockingLayout.setBlockTouch(false);
    }
}
