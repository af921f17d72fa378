/*
 * Builds configured vlayout sub-adapters for the home screen and the layout helpers they sit in.
 * Each factory wraps a ListItemDelegateAdapter or OneItemDelegateAdapter in an anonymous subclass
 * whose bindItemView forwards to a caller-supplied OnBindViewImp, skipping binding when that
 * callback is null. createrAdapter pairs a sticky title adapter with a grid or list child adapter,
 * and the helper getters build a new instance on each call so no two adapters share one.
 */
package com.torvazo.cloudtostudy.ui.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.FloatLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateVlayoutUtils {

    /**
     * View type ids given to the adapters; createrTitleAdapter and createrChildAdapter switch on
     * them to pick the adapter and its layout helper.
     */
    public static final int VIEW_TYPE_CHILD_GIRD = 0;
    public static final int VIEW_TYPE_CHILD_LIST = 1;
    public static final int VIEW_TYPE_NEWS = 2;
    public static final int VIEW_TYPE_TITLE = 3;
    public static final int VIEW_TYPE_COUPONS = 4;
    public static final int VIEW_TYPE_HOT_PROJECT = 5;
    public static final int VIEW_TYPE_ADVERT = 6;
    public static final int VIEW_TYPE_BANNER = 7;

    /**
     * 设置BaseDelegateAdapter的创建方法
     *
     * @param context 上下文
     */

    public static <T, C> List<BaseDelegateAdapter> createrAdapter(Context context,
                                                                  T titleBean,
                                                                  List<C> childItemBeanList,
                                                                  OnBindViewImp bindTitleImp,
                                                                  OnBindViewImp bindChildImp,
                                                                  int titleLayout, int childLayput,
                                                                  int titleViewType, int childViewType) {
        // The result always has two entries, title first then children, and either may be null
        // when its view type is not one the matching factory handles.
        List<BaseDelegateAdapter> adapterList = new ArrayList<>();

        // Title is added before the child adapter, so a caller adding this list in order gets the
        // title above its children.
        BaseDelegateAdapter titleDelegate = createrTitleAdapter(titleBean, context, titleLayout,
                titleViewType, bindTitleImp);
        BaseDelegateAdapter childListDelegate = createrChildAdapter(childItemBeanList, context,
                childLayput, childViewType, bindChildImp);

        adapterList.add(titleDelegate);
        adapterList.add(childListDelegate);
        return adapterList;
    }

    /**
     * @param titleLayout 布局
     * @param titleViewType （@link #VIEW_TYPE_TITLE）
     * @param bindTitleImp 数据绑定实现回调
     * @param <Q> 标题类型数据
     * @return 返回一个标题adapter
     */
    public static <Q> BaseDelegateAdapter<Q> createrTitleAdapter(Q titleBean, Context context,
                                                                 int titleLayout, int titleViewType,
                                                                 OnBindViewImp bindTitleImp) {
        BaseDelegateAdapter adapter = null;
        // Only VIEW_TYPE_TITLE builds an adapter; any other type returns null.
        switch (titleViewType) {
            case VIEW_TYPE_TITLE://title
                // The title sits in a one-item adapter with a sticky helper, so it stays pinned at
                // the top while its section scrolls past.
                adapter = new OneItemDelegateAdapter<Q>(context, getStickyLayoutHelper(),
                        titleLayout, titleBean, titleViewType) {

                    @Override
                    public void bindItemView(@NonNull BaseViewHolder helper, Q data, int position) {
                        // A null callback leaves the row inflated but unbound.
                        if (bindTitleImp != null) {
                            bindTitleImp.bindItemView(helper, data, position);
                        }
                    }
                };
                break;
        }
        return adapter;
    }

    private static <W> BaseDelegateAdapter<W> createrChildAdapter(List<W> childItemBeanList,
                                                                  Context context, int childLayout,
                                                                  int childViewType, OnBindViewImp bindChildImp) {
        BaseDelegateAdapter adapter = null;
        // VIEW_TYPE_CHILD_GIRD gives a two-column grid and VIEW_TYPE_CHILD_LIST a single-column
        // linear list; any other type returns null.
        switch (childViewType) {
            case VIEW_TYPE_CHILD_GIRD: //Grid
                adapter = new ListItemDelegateAdapter<W>(context, getGridLayoutHelper(), childLayout,
                        childViewType, childItemBeanList) {
                    @Override
                    public void bindItemView(@NonNull BaseViewHolder helper, W data, int position) {
                        if (bindChildImp != null) {
                            bindChildImp.bindItemView(helper, data, position);
                        }
                    }
                };
                break;
            case VIEW_TYPE_CHILD_LIST: //List
                adapter = new ListItemDelegateAdapter<W>(context, new LinearLayoutHelper(), childLayout,
                        childViewType, childItemBeanList) {
                    @Override
                    public void bindItemView(@NonNull BaseViewHolder helper, W data, int position) {
                        if (bindChildImp != null) {
                            bindChildImp.bindItemView(helper, data, position);
                        }
                    }
                };
                break;

        }

        return adapter;
    }

    /**
     * Unlike the other child factories, the callback here is typed by the item type W, so the
     * binder receives W without a cast.
     */
    public static <W> BaseDelegateAdapter<W> createrGridHotProjectAdapter(List<W> childItemBeanList,
                                                                          Context context, int layout,
                                                                          OnBindViewImp<W> bindChildImp) {
        BaseDelegateAdapter adapter;
        // The view type is fixed to VIEW_TYPE_HOT_PROJECT and the items go into the four-column
        // grid helper.
        adapter = new ListItemDelegateAdapter<W>(context, getGridLayoutHelperHotProject(), layout,
                VIEW_TYPE_HOT_PROJECT, childItemBeanList) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder helper, W data, int position) {
                if (bindChildImp != null) {
                    bindChildImp.bindItemView(helper, data, position);
                }
            }
        };
        return adapter;
    }


    /**
     * 资讯轮播图
     */
    public static <W> BaseDelegateAdapter<W> createrAdvertsAdapter(List<W> childItemBeanList, Context context,
                                                                   OnBindViewImp<W> bindChildImp) {
        // Uses a fixed row layout and VIEW_TYPE_ADVERT, laid out in the same four-column grid as
        // the hot-project adapter.
        BaseDelegateAdapter adapter = new ListItemDelegateAdapter<W>(context, getGridLayoutHelperHotProject(),
                R.layout.vlayout_item_advert_imgs, VIEW_TYPE_ADVERT, childItemBeanList) {
            @Override
            public void bindItemView(@NonNull BaseViewHolder helper, W data, int position) {
                if (bindChildImp != null) {
                    bindChildImp.bindItemView(helper, data, position);
                }
            }
        };
        return adapter;
    }




    /**
     * 获取 Girdhelper
     *
     * @return 返回网格布局
     */
    private static GridLayoutHelper getGridLayoutHelper() {
        // 设置Grid布局管理
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        // Horizontal padding and column gap go through dip2px, while the vertical gap of 16 is
        // passed as is, not through dip2px.
        gridHelper.setPadding(DisplayUtils.dip2px(12), 0, DisplayUtils.dip2px(12), 0);
        gridHelper.setVGap(16);
        gridHelper.setHGap(DisplayUtils.dip2px(16));
        // A white background is drawn behind the whole grid section, including its padding.
        gridHelper.setBgColor(Color.WHITE);
        return gridHelper;
    }


    public static GridLayoutHelper getGridLayoutHelperHotProject() {
        // 设置Grid布局管理
        GridLayoutHelper gridHelper = new GridLayoutHelper(4);
        gridHelper.setPadding(DisplayUtils.dip2px(12), 0, DisplayUtils.dip2px(12), 0);
        gridHelper.setVGap(16);
        gridHelper.setHGap(DisplayUtils.dip2px(16));
        gridHelper.setBgColor(Color.WHITE);
        return gridHelper;
    }

    /**
     * 获取吸顶hscrollLayoutHelper
     *
     * @return 返回吸顶布局
     */
    public static StickyLayoutHelper getStickyLayoutHelper() {
        // 设置吸顶布局管理
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        //设置占有1个cell的位置
        stickyLayoutHelper.setItemCount(1);
        // setStickyStart(true) pins the item to the top edge rather than the bottom once it
        // scrolls there.
        stickyLayoutHelper.setBgColor(Color.WHITE);
        stickyLayoutHelper.setStickyStart(true);
        return stickyLayoutHelper;
    }

    /**
     * 设置悬浮布局layoutHelper
     *
     * @return 返回浮动布局
     */
    public static FloatLayoutHelper getFloatLayoutHelper() {
        // 悬浮效果的LayoutHelper
        FloatLayoutHelper floatLayoutHelper = new FloatLayoutHelper();
        // Anchors the floating view to the bottom-right corner with a default offset of 20 and 30.
        floatLayoutHelper.setAlignType(FixLayoutHelper.BOTTOM_RIGHT);
        floatLayoutHelper.setDefaultLocation(20, 30);
        return floatLayoutHelper;
    }


    /**
     * 滚完固定布局——滚动完再从顶部开始执行固定布局
     *
     * @return 返回将view固定到顶部或者底部的布局
     */
    public static ScrollFixLayoutHelper getScrollFixLayoutHelper() {
        // Offsets 20 and 30 from the bottom-right corner; SHOW_ON_ENTER makes the fixed view
        // appear once its position has scrolled into view.
        ScrollFixLayoutHelper fixLayoutHelper = new ScrollFixLayoutHelper(20, 30);
        //右下角
        fixLayoutHelper.setAlignType(ScrollFixLayoutHelper.BOTTOM_RIGHT);
        fixLayoutHelper.setShowType(ScrollFixLayoutHelper.SHOW_ON_ENTER);
        return fixLayoutHelper;
    }

    /**
     * 绑定View回调接口
     */
    public interface OnBindViewImp<X> {

        /**
         * Called for each bound row with the holder, that row's item and its position within the
         * sub-adapter.
         */
        void bindItemView(@NonNull BaseViewHolder helper, X data, int position);
    }
}
