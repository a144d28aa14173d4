/*
 * Restyles a TabLayout tab's custom view when the selection changes. The newly selected tab's
 * text_tab label gets the select colour and the module_picture_button_radius background. The tab
 * losing selection gets the unselect colour and the white rounded background. Reselecting a tab
 * changes nothing.
 */
package com.health.module_picture;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

class ReviewTabListener implements TabLayout.OnTabSelectedListener {
    final ReviewHandlePictureFragment fragment;

    ReviewTabListener(ReviewHandlePictureFragment handlePhotoFragment) {
        fragment = handlePhotoFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        final View customView = tab.getCustomView();
        // Tabs built without a custom view are skipped. A custom view must contain a text_tab
        // TextView, because the findViewById result is not null-checked.
        if (customView != null) {
            final TextView textView = customView.findViewById(R.id.text_tab);
            textView.setTextColor(customView.getResources().getColor(R.color.module_picture_btn_unselect));
            textView.setBackgroundResource(R.drawable.module_picture_button_radius_white);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final View customView = tab.getCustomView();
        if (customView != null) {
            final TextView textView = customView.findViewById(R.id.text_tab);
            textView.setTextColor(customView.getResources().getColor(R.color.module_picture_btn_select));
            textView.setBackgroundResource(R.drawable.module_picture_button_radius);
        }
    }
}
