/*
 * Hosts a ViewPager with the course detail page and the chapter list page, and keeps the tab
 * fragment in step with it. Once the activity exists, findIdAndNew looks up the pager and the tab
 * fragment in the activity's fl_tab container. initView then creates both pages, opens on the
 * chapter list and reports each later page change to the tab fragment. Other code reads the
 * chapter list and the current index, or switches pages, through the public methods.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.base.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 课程详情viewpager
 * </pre>
 */

public class CourseDetailPlayerViewPagerFragment extends BaseFragment {

    private ViewPager vp_player;
    private CourseChapterListFragment mChapterListFragment;
    private Fragment mCourseDetailFragment;
    private CourseDetailTabFragment tabFragment;
    private List<Fragment> lists;
    private MyFragmentPagerAdapter adapter;
    private int currentIndex;
    private Fragment talkFragment;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again whenever the view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_course_detail_player_view_pager, container, false);
        }

        return view;
    }

    private void findIdAndNew() {
        vp_player = view.findViewById(R.id.vp_player);
        // The activity must hold a CourseDetailTabFragment in R.id.fl_tab, or this cast fails.
        tabFragment = (CourseDetailTabFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_tab);
        lists = new ArrayList<>();


    }

    private void initView() {
        mCourseDetailFragment = new CourseDetailFragment();
        mChapterListFragment = new CourseChapterListFragment();

        lists.add(mCourseDetailFragment);
        lists.add(mChapterListFragment);

        // Page 0 is the course detail and page 1 is the chapter list. Both are held by this
        // fragment's child fragment manager.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), lists);
        vp_player.setAdapter(adapter);
        // Opens on the chapter list. The listener is not attached yet, so currentIndex is set here
        // and follows the pager once onPageSelected fires.
        vp_player.setCurrentItem(1);
        currentIndex = 1;

        vp_player.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes and setCurrentItem calls that change the page both land here, updating
                // the index and the tab highlight.
                currentIndex = i;
                tabFragment.resetViewStatus(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Null until onActivityCreated has run initView.
     */
    public CourseChapterListFragment getChapterListFragment() {
        return mChapterListFragment;
    }

    public void setCurrentItem(int i) {
        vp_player.setCurrentItem(i);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView uses the pager and the list that findIdAndNew creates.
        findIdAndNew();
        initView();
    }
}
