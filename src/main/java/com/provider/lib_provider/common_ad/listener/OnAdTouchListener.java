/*
 * A single-method listener, so a lambda can implement it.
 */
package com.provider.lib_provider.common_ad.listener;

public interface OnAdTouchListener {
    void isTouch(String s);
}
