/*
 * Wraps one content child and overlays it with loading, empty and error layouts, each inflated
 * only the first time its state is shown and then reused. showView(status) maps one of the four
 * status codes to hiding the other views and showing the chosen one; an unknown code behaves like
 * content. The overlay layout ids come from XML attributes, with built-in defaults. The setters
 * can swap them only until that overlay is first inflated. Click listeners, the empty hint and the
 * empty image are kept in fields: each is applied to its overlay when that overlay is shown, or at
 * once if it already exists.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvazo.cloudtostudy.R;

/**
 * des:数据为空、加载中、错误
 * <p/>
 * 空界面显示
 */
public class RefreshContentViewGroup extends RelativeLayout {

    /**
     * 内容显示
     */
    public static final int CONTENT_STATUS = 0;

    /**
     * 加载状态显示
     */
    public static final int LOADING_STATUS = 1;

    /**
     * 空布局显示
     */
    public static final int EMPTY_STATUS = 2;

    /**
     * 错误布局显示
     */
    public static final int ERROR_STATUS = 3;

    /**
     * Image for the empty layout, reapplied on every showEmptyView and pushed to an existing empty
     * layout by setEmptyResId.
     */
    private int mEmptyResId = R.mipmap.ic_mine_data_no;

    private String mEmptyHint = "暂无数据";

    /**
     * Overlays stay null until their state is first shown; after that they remain children of this
     * group and are only switched between VISIBLE and GONE.
     */
    private View loadingView;
    private View errorView;
    private View emptyView;
    /**
     * Layout ids are read only at the moment an overlay is first inflated, so changing them later
     * has no effect on an overlay that already exists.
     */
    private int loading = R.layout.refresh_layout_my_loading;
    private int empty = R.layout.refresh_layout_my_empty;
    private int error = R.layout.refresh_layout_my_error;
    //数据view
    private View mChildView;
    /**
     * Listeners are kept in fields so that an overlay inflated after the setter call still
     * receives one.
     */
    private OnClickListener mEmptyViewOnClickListener;
    private OnClickListener mErrorViewOnClickListener;
    private OnClickListener mLoadingViewOnClickListener;

    public RefreshContentViewGroup(Context context) {
        this(context, null);
    }

    public RefreshContentViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshContentViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each layout the attributes do not set falls back to the default above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefreshLayout, defStyle, 0);
        error = a.getResourceId(R.styleable.PullToRefreshLayout_refreshErrorLayout, error);
        loading = a.getResourceId(R.styleable.PullToRefreshLayout_refreshLoadingLayout, loading);
        empty = a.getResourceId(R.styleable.PullToRefreshLayout_refreshEmptyLayout, empty);
        // The TypedArray is returned here, so all three ids must be read before this line.
        a.recycle();
        init();
    }

    private void init() {
        // retrieve the child count for valid condition
        int childCount = getChildCount();
        if (childCount != 1) {
            new IllegalArgumentException("child only can be one");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Child 0 is taken as the content because overlays are appended later by addView, so they
        // never take index 0. Before attach this field is null, and showView/hideView simply skip
        // it.
        mChildView = getChildAt(0);
    }

    /**
     * 显示指定布局
     */
    public void showView(int status) {
        switchView(status);
    }

    /**
     * Has effect only if the loading overlay has not been inflated yet; the same holds for
     * setEmpty and setError.
     */
    public void setLoading(int loading) {
        this.loading = loading;
    }

    public void setEmpty(int empty) {
        this.empty = empty;
    }

    public void setError(int error) {
        this.error = error;
    }

    /**
     * Changes only the empty layout that is already inflated and does nothing before the first
     * EMPTY_STATUS. Because it does not store the values, the next showEmptyView puts back
     * mEmptyHint and mEmptyResId.
     */
    public void changeEmptyView(String emptyStr, @DrawableRes int rid) {
        if (emptyView == null) {
            return;
        }
        TextView emptyHintView = emptyView.findViewById(R.id.refresh_empty_tv);
        ImageView emptyImageView = emptyView.findViewById(R.id.error_refresh);

        emptyHintView.setText(emptyStr);
        emptyImageView.setImageResource(rid);
    }

    /**
     * 根据状态 切换view
     *
     * @param status
     */
    private void switchView(int status) {
        // Null views are skipped, so states never shown cost nothing. Example: a first
        // showView(EMPTY_STATUS) hides the content, skips the still-null loading and error views,
        // then inflates and adds the empty layout.
        switch (status) {
            case CONTENT_STATUS:
                hideView(loadingView);
                hideView(emptyView);
                hideView(errorView);
                showView(mChildView);
                break;
            case LOADING_STATUS:
                hideView(mChildView);
                hideView(emptyView);
                hideView(errorView);
                showLoadingView();
                break;
            case EMPTY_STATUS:
                hideView(mChildView);
                hideView(loadingView);
                hideView(errorView);
                showEmptyView();
                break;
            case ERROR_STATUS:
                hideView(mChildView);
                hideView(loadingView);
                hideView(emptyView);
                showErrorView();
                break;
            default:
                hideView(loadingView);
                hideView(emptyView);
                hideView(errorView);
                showView(mChildView);
                break;
        }
    }

    /**
     * 显示指定view
     */
    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏指定的view
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * loading 显示
     */
    private void showLoadingView() {
        if (loadingView == null) {
            // Inflated with no parent, then added with MATCH_PARENT params so the overlay fills
            // the group; being added after the content, it draws above it.
            loadingView = LayoutInflater.from(getContext()).inflate((loading), null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(loadingView, params);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Applies a listener that was set before this overlay existed.
        if (mLoadingViewOnClickListener != null) {
            loadingView.setOnClickListener(mLoadingViewOnClickListener);
        }
    }

    /**
     * 显示空数据布局
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate((empty), null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(emptyView, params);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // These ids are expected in the empty layout; if no child has them, the lookups return
        // null and setText throws.
        TextView emptyHintView = findViewById(R.id.refresh_empty_tv);
        ImageView emptyImageView = findViewById(R.id.error_refresh);

        emptyHintView.setText(mEmptyHint);
        emptyImageView.setImageResource(mEmptyResId);
        if (mEmptyViewOnClickListener != null) {
            emptyView.setOnClickListener(mEmptyViewOnClickListener);
        }

    }

    /**
     * 显示错误布局
     */
    private void showErrorView() {
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate((error), null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(errorView, params);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        if (mErrorViewOnClickListener != null) {
            errorView.setOnClickListener(mErrorViewOnClickListener);
        }
    }

    /**
     * 空布局点击
     *
     * @param mEmptyViewOnClickListener
     */
    public void setEmptyViewOnClickListener(OnClickListener mEmptyViewOnClickListener) {
        // Stored for a later inflation and applied at once if the empty layout already exists; the
        // other two listener setters follow the same pattern.
        this.mEmptyViewOnClickListener = mEmptyViewOnClickListener;
        if (emptyView != null) {
            emptyView.setOnClickListener(this.mEmptyViewOnClickListener);
        }
    }

    /**
     * 错误界面监听
     *
     * @param mErrorViewOnClickListener
     */
    public void setErrorViewOnClickListener(OnClickListener mErrorViewOnClickListener) {
        this.mErrorViewOnClickListener = mErrorViewOnClickListener;
        if (errorView != null) {
            errorView.setOnClickListener(this.mErrorViewOnClickListener);
        }
    }

    /**
     * loading 点击监听
     *
     * @param mLoadingViewOnClickListener
     */
    public void setLoadingViewOnClickListener(OnClickListener mLoadingViewOnClickListener) {
        this.mLoadingViewOnClickListener = mLoadingViewOnClickListener;
        if (loadingView != null) {
            loadingView.setOnClickListener(this.mLoadingViewOnClickListener);
        }
    }

    /**
     * Stored so every later showEmptyView uses it, and written straight into the empty layout if
     * it is already inflated.
     */
    public void setEmptyHint(String emptyHint) {
        mEmptyHint = emptyHint;
        if (emptyView != null) {
            TextView emptyHintView = emptyView.findViewById(R.id.refresh_empty_tv);
            emptyHintView.setText(mEmptyHint);
        }
    }

    public void setEmptyResId(int resid) {
        mEmptyResId = resid;
        if (emptyView != null) {
            ImageView emptyImageView = emptyView.findViewById(R.id.error_refresh);
            emptyImageView.setImageResource(mEmptyResId);

        }
    }
}
