/*
 * Turns raw AppBarLayout offsets into three states and forwards them to the abstract
 * onStateChanged. Expanded and collapsed are reported only when first entered, while every offset
 * between them reports IDLE again.
 */
package com.torvazo.cloudtostudy.clickintercept;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    //定义的状态
    public enum State {
        EXPANDED,   //展开
        COLLAPSED,  //折叠
        IDLE        //中间状态
    }

    private State mCurrentState = State.IDLE; //当前状态

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {

            if (mCurrentState != State.EXPANDED) {

                onStateChanged(appBarLayout, State.EXPANDED,i);

            }
            mCurrentState = State.EXPANDED;

        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {

            if (mCurrentState != State.COLLAPSED) {

                onStateChanged(appBarLayout, State.COLLAPSED,i);

            }
            mCurrentState = State.COLLAPSED;

        } else {

            // Example with a total scroll range of 300: offsets 0, -100, -300, -300 give EXPANDED,
            // IDLE, COLLAPSED and then no call, since the state starts as IDLE.
            onStateChanged(appBarLayout, State.IDLE,i);

            mCurrentState = State.IDLE;

        }
    }

    /**
     * state 当前状态
     * i ——>当前位移阀值
     */

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state,int i);


}
