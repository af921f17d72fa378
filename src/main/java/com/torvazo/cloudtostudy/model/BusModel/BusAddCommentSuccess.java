/*
 * Wraps one int moment id, which the constructor sets and the setter can replace later.
 */
package com.torvazo.cloudtostudy.model.BusModel;

/**
 * 添加评论成功
 */
public class BusAddCommentSuccess {
    private int mMomentId;
    public BusAddCommentSuccess(int momentId){
        mMomentId=momentId;
    }

    public int getMomentId() {
        return mMomentId;
    }

    public void setMomentId(int momentId) {
        mMomentId = momentId;
    }
}
