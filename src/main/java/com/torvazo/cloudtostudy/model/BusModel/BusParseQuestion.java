/*
 * Wraps a single int index, given at construction and changeable through a setter.
 */
package com.torvazo.cloudtostudy.model.BusModel;

public class BusParseQuestion {
    private int mIndex;

    public BusParseQuestion(int index) {
        this.mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }
}
