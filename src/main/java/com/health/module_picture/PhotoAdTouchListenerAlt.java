package com.health.module_picture;

import com.provider.lib_provider.common_ad.listener.OnAdTouchListener;

/**
 * Same as PhotoAdTouchListener: touches are accepted and ignored, and nothing else happens.
 */
class PhotoAdTouchListenerAlt implements OnAdTouchListener {
    final PhotoHandleActivity activity;

    PhotoAdTouchListenerAlt(PhotoHandleActivity PhotoHandleActivity) {
        this.activity = PhotoHandleActivity;
    }

    @Override
    public void isTouch(String s) {

    }
}
