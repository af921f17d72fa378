package com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;

/**
 * <pre>
 *     desc   : 课程详情tab, the bar above CourseDetailPlayerViewPagerFragment's pager:
 *              0 = 课程详情 (course description), 1 = 课程目录 (chapter list)
 * </pre>
 */
public class CourseDetailTabFragment extends BaseFragment {
    private TextView mTvTabDetail;
    private TextView mTvTabChapter;

    public CourseDetailTabFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_detail_tab, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTvTabDetail = view.findViewById(R.id.tv_tab_detail);
        mTvTabChapter = view.findViewById(R.id.tv_tab_chapter);
        // The pager opens on the chapter list.
        resetViewStatus(1);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTvTabDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(0);
            }
        });
        mTvTabChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(1);
            }
        });
    }

    /**
     * Turns the pager to the tapped page. The highlight is set here too, because the pager
     * reports no change when the page is already shown.
     */
    private void showPage(int index) {
        CourseDetailPlayerViewPagerFragment viewPagerFragment = (CourseDetailPlayerViewPagerFragment)
                getActivity().getSupportFragmentManager().findFragmentByTag("livingviewPagerFragment");
        if (viewPagerFragment != null) {
            viewPagerFragment.setCurrentItem(index);
        }
        resetViewStatus(index);
    }

    /**
     * Highlights tab index (0 = description, 1 = chapter list) and dims the other.
     */
    public void resetViewStatus(int index) {
        int on = ContextCompat.getColor(mBaseActivity, R.color.app_main);
        int off = ContextCompat.getColor(mBaseActivity, R.color.text_66);
        mTvTabDetail.setTextColor(index == 0 ? on : off);
        mTvTabChapter.setTextColor(index == 1 ? on : off);
    }
}
