/*
 * Serves pages and tab titles for ReviewHandlePictureFragment. Every call reads that fragment's
 * fragments list and tabTitles array, so the pager shows whatever they hold at that moment.
 */
package com.health.module_picture;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrobex.lib_base.base.BaseFragment;

class ReviewPagerAdapter extends FragmentPagerAdapter {
    final ReviewHandlePictureFragment fragment;

    ReviewPagerAdapter(ReviewHandlePictureFragment handlePhotoFragment, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        fragment = handlePhotoFragment;
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs an entry for every index below fragments.size(), or this throws
        // ArrayIndexOutOfBoundsException.
        return fragment.tabTitles[position];
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragment.fragments.get(position);
    }
}
