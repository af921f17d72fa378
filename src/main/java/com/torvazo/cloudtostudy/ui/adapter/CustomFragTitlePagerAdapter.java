/*
 * Feeds a ViewPager from a caller-supplied fragment list, with an optional parallel list of page
 * titles; the page count comes from the fragment list and each position indexes both lists
 * directly.
 */
package com.torvazo.cloudtostudy.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义FragmentPagerAdapter
 * 提供每页的标题
 */
public class CustomFragTitlePagerAdapter<F extends  Fragment> extends FragmentPagerAdapter {

    private List<F> mFragments;
    /**
     * Starts empty, so the two-argument constructor leaves no title for any position; the
     * three-argument form must supply at least one title per fragment before getPageTitle is asked
     * for it.
     */
    private List<String> mTitles = new ArrayList<>();

    public CustomFragTitlePagerAdapter(FragmentManager fm ,List<F> fragments) {
        super(fm);
        mFragments = fragments;
        fm.beginTransaction().commitAllowingStateLoss();
    }

    public CustomFragTitlePagerAdapter(FragmentManager fm ,List<F> fragments ,List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
