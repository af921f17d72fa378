/*
 * Serializable holder of a display name, an int icon, an optional int array of types and an
 * optional subject parent string. Four constructors fill different subsets: name and icon always,
 * then either types or subject parent, never both. Any field left out stays null or 0 until its
 * setter is called.
 */
package com.torvazo.cloudtostudy.model.localmodel;

import java.io.Serializable;

/**
 * 热门的上方需要的实体类
 */
public class HotProjectTop implements Serializable {

    private String mName;
    private int mIcon;
    private int[] mTypes;
    private String mSubjectParent;

    public HotProjectTop() {
    }

    /**
     * Leaves both types and subject parent null.
     */
    public HotProjectTop(String name, int icon) {
        mName = name;
        mIcon = icon;
    }

    /**
     * Sets types but leaves subjectParent null; the next constructor does the reverse.
     */
    public HotProjectTop(String name, int icon, int[] types) {
        mName = name;
        mIcon = icon;
        mTypes = types;
    }

    public HotProjectTop(String name, int icon, String subjectParent) {
        mName = name;
        mIcon = icon;
        mSubjectParent = subjectParent;
    }

    public String getSubjectParent() {
        return mSubjectParent;
    }

    public void setSubjectParent(String subjectParent) {
        mSubjectParent = subjectParent;
    }

    /**
     * Returns the stored array reference itself, so a caller that changes its elements changes
     * this object's types too.
     */
    public int[] getTypes() {
        return mTypes;
    }

    public void setTypes(int[] types) {
        mTypes = types;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getIcon() {
        return mIcon;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }
}
