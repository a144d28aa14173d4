/*
 * Ad-touch callback that holds a PhotoHandleActivity; isTouch ignores its argument and does
 * nothing.
 */
package com.health.module_picture;

import com.provider.lib_provider.common_ad.listener.OnAdTouchListener;

class PhotoAdTouchListener implements OnAdTouchListener {
    final PhotoHandleActivity activity;

    PhotoAdTouchListener(PhotoHandleActivity photoHandleActivity) {
        this.activity = photoHandleActivity;
    }

    @Override
    public void isTouch(String s) {

    }
}
