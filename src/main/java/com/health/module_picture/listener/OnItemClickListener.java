/*
 * Callback receiving the tapped view and its list position.
 */
package com.health.module_picture.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
