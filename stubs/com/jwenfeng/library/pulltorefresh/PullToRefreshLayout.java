// Stand-in for jwenfeng pulltorefresh's PullToRefreshLayout: wraps one content view; a pull down
// while the content is at its top calls refresh(), a pull up at its end calls loadMore(), each
// showing a text line until finishRefresh()/finishLoadMore().
package com.jwenfeng.library.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps the first inflated child that is not one of its two text bars, moves it by half the
 * finger's travel during a pull, and calls refresh or loadMore once the pull passes the bar
 * height. In this stub both directions are on whenever a listener is set, unlike the library,
 * whose setCanRefresh and setCanLoadMore can turn either off.
 */
public class PullToRefreshLayout extends FrameLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView mHeader, mFooter;
    private final int mBarHeight, mTouchSlop;
    private View mContent;
    private BaseRefreshListener mListener;
    private int mState = IDLE;
    private float mOffset, mDownY, mLastY;
    private boolean mDragging, mPullDown;
    private ValueAnimator mAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBarHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = newBar(context, Gravity.TOP);
        mFooter = newBar(context, Gravity.BOTTOM);
        // Both bars start just outside the layout's edges.
        setOffset(0);
    }

    private TextView newBar(Context context, int gravity) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight, gravity));
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            if (getChildAt(i) != mHeader && getChildAt(i) != mFooter) {
                mContent = getChildAt(i);
            }
        }
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        mListener = listener;
    }

    public void finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            animateTo(0);
        }
    }

    public void finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            animateTo(0);
        }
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
            mDownY = mLastY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkStartDrag(ev.getY());
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return mState == IDLE;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkStartDrag(ev.getY());
                } else {
                    float offset = mOffset + (ev.getY() - mLastY) / 2;
                    mLastY = ev.getY();
                    setOffset(mPullDown ? Math.max(0, offset) : Math.min(0, offset));
                    boolean past = Math.abs(mOffset) >= mBarHeight;
                    if (mPullDown) {
                        mHeader.setText(past ? "释放立即刷新" : "下拉刷新");
                    } else {
                        mFooter.setText(past ? "释放立即加载" : "上拉加载更多");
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

    private void checkStartDrag(float y) {
        float dy = y - mDownY;
        if (mState != IDLE || mListener == null || mContent == null || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0 && !mContent.canScrollVertically(-1)) {
            mPullDown = true;
        } else if (dy < 0 && !mContent.canScrollVertically(1)) {
            mPullDown = false;
        } else {
            return;
        }
        mDragging = true;
        mLastY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /** Pulled past the bar height starts the refresh (load); otherwise slides back. */
    private void onRelease() {
        if (Math.abs(mOffset) < mBarHeight) {
            animateTo(0);
        } else if (mPullDown) {
            mState = REFRESHING;
            mHeader.setText("正在刷新...");
            animateTo(mBarHeight);
            mListener.refresh();
        } else {
            mState = LOADING;
            mFooter.setText("正在加载...");
            animateTo(-mBarHeight);
            mListener.loadMore();
        }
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
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mBarHeight);
        mFooter.setTranslationY(offset + mBarHeight);
    }
}
