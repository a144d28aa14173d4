/*
 * Forwards a click to the PhotoTypeAdapter's item listener along with the view's tag, which must
 * be an Integer or the cast throws. The click is ignored while no listener is set.
 */
package com.health.module_picture;

import android.view.View;

class ViewTagClickListener implements View.OnClickListener {
    final PhotoHandleActivity.PhotoTypeAdapter holder;

    ViewTagClickListener(PhotoHandleActivity.PhotoTypeAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemClick(v, (Integer) v.getTag());
        }
    }
}
