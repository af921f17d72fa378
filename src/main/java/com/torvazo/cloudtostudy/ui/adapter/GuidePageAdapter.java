/*
 * Shows a fixed list of guide-page views in a ViewPager, adding and removing each view in the
 * container as the pager asks and using the view itself as the page key. Only the last page
 * becomes clickable: a tap records the first-open flag in shared preferences, then starts
 * LoginActivity and finishes the hosting activity so the guide is not returned to with Back.
 */
package com.torvazo.cloudtostudy.ui.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torvazo.cloudtostudy.ui.activity.welcome.LoginActivity;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {
    private List<View> mViewList;
    /**
     * Host activity, needed both to start LoginActivity and to finish itself after the last page
     * is tapped.
     */
    private BaseActivity mContext;

    public GuidePageAdapter(List<View> list, BaseActivity context) {
        mViewList = list;
        mContext = context;
    }

    /**
     * 获取当前数组长度
     */
    @Override
    public int getCount() {
        if (mViewList != null){
            return mViewList.size();
        }
            return 0;
    }

    /**
     * 创建界面
     * @param container viewPager
     * @param position 位置
     * @return 显示的界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));

        // Only the final position gets the listener; with four views, position 3 does while
        // positions 0 to 2 stay plain.
        if(position == getCount() - 1){
            mViewList.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPUtils.setSPValues(2, SPKeyValuesUtils.SP_IS_FIRST_OPEN,true);
                    // TODO: SP中存在账号登录状态，进行状态的判断
                    if (SPUtils.getSpValues(SPKeyValuesUtils.SP_IS_LOGIN,1).equals("1") && SPUtils.getSpValues(SPKeyValuesUtils.SP_IS_LOGIN,1) != null){
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        mContext.finish();

                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        mContext.finish();
                    }
                }
            });
        }
        return mViewList.get(position);

    }

    /**
     * 销毁预加载以外的View
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    /**
     * 判断View和上一次Object是否来源于同一个对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the very view it added as the key object.
        return view == object;
    }
}
