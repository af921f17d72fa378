/*
 * Carries a free flag and an int chapter id. The one-argument constructor leaves the chapter id at
 * its default 0, and both values stay mutable through setters.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

public class BusVideoIsFree {
    private boolean isFree;
    private int mChapterId;

    public BusVideoIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public BusVideoIsFree(boolean isFree, int chapterId) {
        this.isFree = isFree;
        mChapterId = chapterId;
    }

    public int getChapterId() {
        return mChapterId;
    }

    public void setChapterId(int chapterId) {
        mChapterId = chapterId;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }
}
