// Stand-in for SmartRefreshLayout 1.1: wraps one content view; a pull down while the content is at
// its top shows the header and calls OnRefreshListener, a pull up at its end shows the footer and
// calls OnLoadMoreListener (also fired on its own when the content is scrolled to its end, unless
// auto load-more is off). finishRefresh/finishLoadMore slide the content back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private View mHeader, mFooter, mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore = true, mEnableAutoLoadMore = true;
    private int mState = IDLE;
    /** Vertical shift of the content: above 0 the header shows, below 0 the footer. */
    private float mOffset;
    private float mDownX, mDownY, mLastY;
    private boolean mDragging, mPullDown;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mEnableAutoLoadMore && mState == IDLE && !mDragging && canLoadMore()
                    && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshHeader(new ClassicsHeader(context));
        mFooter = new ClassicsFooter(context);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A ClassicsHeader or ClassicsFooter in the layout replaces the default one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = null, footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter) {
                continue;
            }
            if (child instanceof ClassicsHeader) {
                header = child;
            } else if (child instanceof ClassicsFooter) {
                footer = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (header != null) {
            setRefreshHeader((ClassicsHeader) header);
        }
        if (footer != null) {
            removeView(mFooter);
            mFooter = footer;
        }
    }

    /**
     * Only a ClassicsHeader is accepted in this stub, whereas the library's setRefreshHeader takes
     * any RefreshHeader.
     */
    public void setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mHeader = header;
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * This setter and the enable setters below return nothing in this stub, unlike the library,
     * where they return the layout so calls can be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /**
     * Both finishRefresh and finishLoadMore return nothing in this stub, whereas the library
     * returns the layout from them.
     */
    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Ends a running refresh after delayed ms; does nothing when none is running. */
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == REFRESHING) {
                    mState = IDLE;
                    setText(mHeader, "刷新完成");
                    animateTo(0);
                }
            }
        }, delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    /** Ends a running load-more after delayed ms; does nothing when none is running. */
    public void finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == LOADING) {
                    mState = IDLE;
                    setText(mFooter, "加载完成");
                    animateTo(0);
                }
            }
        }, delayed);
    }

    private boolean canRefresh() {
        return mEnableRefresh && mRefreshListener != null && mContent != null;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && mContent != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(mHeader, widthMeasureSpec, unspecified);
        measureChild(mFooter, widthMeasureSpec, unspecified);
        int w = 0, h = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            w = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            h = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
        if (mContent != null) {
            int left = getPaddingLeft(), top = getPaddingTop();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    /** The content may not block the pull check: the request only goes on to the parents. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = mLastY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkStartDrag(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                return mState == IDLE;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkStartDrag(ev);
                } else {
                    // Half the finger's travel, kept on the side the pull started.
                    float offset = mOffset + (ev.getY() - mLastY) / 2;
                    mLastY = ev.getY();
                    setOffset(mPullDown ? Math.max(0, offset) : Math.min(0, offset));
                    if (mPullDown) {
                        setText(mHeader, mOffset >= mHeader.getHeight() ? "释放立即刷新" : "下拉可以刷新");
                    } else {
                        setText(mFooter, -mOffset >= mFooter.getHeight() ? "释放立即加载" : "上拉加载更多");
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return true;
    }

    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mState != IDLE || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(ev.getX() - mDownX)) {
            return;
        }
        if (dy > 0 && canRefresh() && !canScroll(-1)) {
            mPullDown = true;
        } else if (dy < 0 && canLoadMore() && !canScroll(1)) {
            mPullDown = false;
        } else {
            return;
        }
        mDragging = true;
        mLastY = ev.getY();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Whether the content can still scroll that way. A RecyclerView's canScrollVertically comes from
     * an estimate that rows of mixed heights throw off near the end, so it is asked by scrolling one
     * pixel and scrolling back what was moved.
     */
    private boolean canScroll(int direction) {
        if (!(mContent instanceof RecyclerView)) {
            return mContent.canScrollVertically(direction);
        }
        RecyclerView list = (RecyclerView) mContent;
        final int[] moved = new int[1];
        RecyclerView.OnScrollListener probe = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                moved[0] += dy;
            }
        };
        list.addOnScrollListener(probe);
        list.scrollBy(0, direction);
        list.removeOnScrollListener(probe);
        if (moved[0] != 0) {
            list.scrollBy(0, -moved[0]);
        }
        return moved[0] != 0;
    }

    /** Pulled past the header (footer) height starts the refresh (load); otherwise slides back. */
    private void onRelease() {
        if (mPullDown && mOffset >= mHeader.getHeight()) {
            mState = REFRESHING;
            setText(mHeader, "正在刷新...");
            animateTo(mHeader.getHeight());
            mRefreshListener.onRefresh(this);
        } else if (!mPullDown && -mOffset >= mFooter.getHeight()) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        setText(mFooter, "正在加载...");
        animateTo(-mFooter.getHeight());
        mLoadMoreListener.onLoadMore(this);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
