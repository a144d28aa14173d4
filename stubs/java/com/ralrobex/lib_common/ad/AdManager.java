/*
 * Stand-in for the ad SDK: no ad network is reachable here. A reward video always reports
 * onError(); a container ad shows nothing.
 */
package com.ralrobex.lib_common.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.provider.lib_provider.common_ad.callback.RewardVideoAdCallback;
import com.provider.lib_provider.common_ad.listener.OnAdTouchListener;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showAd(String slot, Activity activity, RewardVideoAdCallback callback) {
        callback.onError();
    }

    public void showAdInContainer(String slot, Activity activity, ViewGroup container, OnAdTouchListener listener) {
    }
}
