/*
 * Carries the name of a class to refresh in a public string field; the no-argument constructor
 * leaves it null until setNeedRefreshClassName is called.
 */
package com.torvazo.cloudtostudy.model.BusModel;

public class BusRefreshByClassName {
    public String mNeedRefreshClassName;
    public BusRefreshByClassName(){}
    public BusRefreshByClassName(String needRefreshClassName){
        mNeedRefreshClassName=needRefreshClassName;
    }

    public String getNeedRefreshClassName() {
        return mNeedRefreshClassName;
    }

    public void setNeedRefreshClassName(String needRefreshClassName) {
        this.mNeedRefreshClassName = needRefreshClassName;
    }
}
