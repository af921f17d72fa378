/*
 * Pairs a link flag string with an applicant user id string; the single constructor supplies both,
 * and setters can replace either one later.
 */
package com.torvazo.cloudtostudy.model.BusModel;

public class BusIsLink {
    private  String mIsLink="0";//是否已加入通讯录：0否 1是
    private  String mLinkUserId;//申请人id
    public BusIsLink(String islink,String userid){
        mIsLink=islink;
        mLinkUserId=userid;
    }



    public String getLinkUserId() {
        return mLinkUserId;
    }

    public void setLinkUserId(String LinkUserId) {
        this.mLinkUserId = LinkUserId;
    }

    public String getIsLink() {
        return mIsLink;
    }

    public void setIsLink(String islink) {
        this.mIsLink = islink;
    }
}
