/*
 * Pager adapter for HandlePictureFragment: the page count and the pages come from host.fragments
 * and the titles from host.tabTitles, so both must keep the same length and order.
 */
package com.health.module_picture;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrobex.lib_base.base.BaseFragment;

class PicturePagerAdapter extends FragmentPagerAdapter {
    final HandlePictureFragment host;

    @Override
    public int getCount() {
        return host.fragments.size();
    }

    PicturePagerAdapter(HandlePictureFragment handlePictureFragment, FragmentManager fm) {
        super(fm);

        this.host = handlePictureFragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of tabTitles would throw, which is why the titles must match
        // fragments in size.
        return host.tabTitles[position];
    }

    @Override
    public BaseFragment getItem(int position) {
        // Returns the instance built in initView rather than a new one, so each position keeps the
        // same fragment.
        return host.fragments.get(position);
    }
}
