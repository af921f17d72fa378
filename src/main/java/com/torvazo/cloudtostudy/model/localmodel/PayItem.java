/*
 * Holds an int icon and two strings, a pay name and a pay type. The full constructor sets all
 * three at once; after the empty constructor they stay at 0 and null until the setters run.
 */
package com.torvazo.cloudtostudy.model.localmodel;

public class PayItem {
    private int mIcon;
    private String mPayName;
    private String mPayType;

    public PayItem() {
    }

    public PayItem(int icon, String payName, String payType) {
        mIcon = icon;
        mPayName = payName;
        mPayType = payType;
    }

    public int getIcon() {
        return mIcon;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    public String getPayName() {
        return mPayName;
    }

    public void setPayName(String payName) {
        mPayName = payName;
    }

    public String getPayType() {
        return mPayType;
    }

    public void setPayType(String payType) {
        mPayType = payType;
    }
}
