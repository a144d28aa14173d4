/*
 * Keeps the custom tab views from HandlePictureFragment styled. The newly selected tab gets the
 * select color and rounded background, and the tab being left gets the unselect color and white
 * background. Reselecting a tab changes nothing, and a tab without a custom view is skipped.
 */
package com.health.module_picture;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

class TabStyleListener implements TabLayout.OnTabSelectedListener {
    final HandlePictureFragment fragment;

    TabStyleListener(HandlePictureFragment handlePictureFragment) {
        this.fragment = handlePictureFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            // The custom view must contain text_tab, as the one built in createTabView does.
            TextView textView = view.findViewById(R.id.text_tab);
            textView.setTextColor(view.getResources().getColor(R.color.module_picture_btn_unselect));
            textView.setBackgroundResource(R.drawable.module_picture_button_radius_white);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = view.findViewById(R.id.text_tab);
            textView.setTextColor(view.getResources().getColor(R.color.module_picture_btn_select));
            textView.setBackgroundResource(R.drawable.module_picture_button_radius);
        }
    }
}
