/*
 * Second ad-touch callback for PhotoHandleActivity; like PhotoAdTouchListener, its isTouch ignores
 * the argument and does nothing.
 */
package com.health.module_picture;

import com.provider.lib_provider.common_ad.listener.OnAdTouchListener;

class PhotoAdTouchListenerAlt implements OnAdTouchListener {
    final PhotoHandleActivity activity;

    PhotoAdTouchListenerAlt(PhotoHandleActivity photoHandleActivity) {
        this.activity = photoHandleActivity;
    }

    @Override
    public void isTouch(String s) {

    }
}
