/*
 * Serves pages from a fragment list held by reference, not copied, so later changes the caller
 * makes to that list reach the adapter.
 */
package com.torvazo.cloudtostudy.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，每页对应列表中的一个 Fragment。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager has no position to ask getItem for.
        return mFragments == null ? 0 : mFragments.size();
    }
}
