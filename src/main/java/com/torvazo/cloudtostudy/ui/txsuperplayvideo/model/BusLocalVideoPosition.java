/*
 * Holds two public mutable ints, a group position and a child position, both set by the
 * constructor.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

public class BusLocalVideoPosition {
    public int mGroupPosition;
    public int mChildPosition;

    public BusLocalVideoPosition(int mGroupPosition, int mChildPosition) {
        this.mGroupPosition = mGroupPosition;
        this.mChildPosition = mChildPosition;
    }
}
