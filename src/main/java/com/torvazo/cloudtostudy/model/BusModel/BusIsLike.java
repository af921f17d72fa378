/*
 * Carries a like flag string, a moment id and a like count; both constructors set the flag and the
 * id, but only the three-argument one sets the count, and each field has a getter and setter.
 */
package com.torvazo.cloudtostudy.model.BusModel;

public class BusIsLike {

    private String mIsLike="0";//是否赞过  0否(未赞过) 1是(已赞过)
    private int mMomentId;//说说id
    private int mLikeCount;//点赞总条数

    /**
     * With this constructor mLikeCount keeps the int default of 0, so getLikeCount returns 0.
     */
    public BusIsLike(String isLike,int momentId){
        mIsLike=isLike;
        mMomentId=momentId;
    }

    public BusIsLike(String isLike,int momentId,int likecout){
        mIsLike=isLike;
        mMomentId=momentId;
        mLikeCount=likecout;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public int getMomentId() {
        return mMomentId;
    }

    public void setMomentId(int momentId) {
        this.mMomentId = momentId;
    }

    public String getIsLike() {
        return mIsLike;
    }

    public void setIsLike(String isLike) {
        this.mIsLike = isLike;
    }
}
