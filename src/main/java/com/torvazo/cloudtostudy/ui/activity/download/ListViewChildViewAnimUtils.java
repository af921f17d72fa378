/*
 * Starts one animator per string type, but only when the type differs from the last one seen. The
 * first call either just records its type or also animates, depending on setFirstStartAnim.
 * Example with the default of false: startAnim("a") records a, a second "a" does nothing, and then
 * "b" starts b's animator.
 */
package com.torvazo.cloudtostudy.ui.activity.download;

import android.animation.Animator;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ListViewChildViewAnimUtils<T extends Animator> {
    private Map<String, T> mTypeAnimMap = new HashMap<>();
    private String mCurrentType;
    /**
     * 是否第一次进行启动手动设置
     */
    private boolean isFirstStartAnim = false;

    public ListViewChildViewAnimUtils() {
    }

    public ListViewChildViewAnimUtils(Map<String, T> mTypeAnimMap) {
        if (mTypeAnimMap != null && mTypeAnimMap.size() > 0) {
            // Entries are copied into this instance's own map, so later changes to the caller's
            // map are not seen here.
            this.mTypeAnimMap.putAll(mTypeAnimMap);
        }
    }

    /**
     * 第一次是否运行
     *
     * @param firstStartAnim
     */
    public void setFirstStartAnim(boolean firstStartAnim) {
        isFirstStartAnim = firstStartAnim;
    }

    public void startAnim(String type) {
        if (!isFirstStartAnim && TextUtils.isEmpty(mCurrentType)) {
            mCurrentType = type;
            return;
        }
        if (TextUtils.isEmpty(mCurrentType) ||
                !mCurrentType.equals(type)) {
            mCurrentType = type;
            T currentAnim = mTypeAnimMap.get(type);
            if (currentAnim != null) {
                currentAnim.start();
            }
        }
    }

    public void addAnimType(String type, T anim) {
        mTypeAnimMap.put(type, anim);
    }
}
