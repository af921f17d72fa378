/*
 * Serializable pair of public group and child positions; the only constructor sets both, replacing
 * the -1 initializers.
 */
package com.torvazo.cloudtostudy.model.BusModel;

import java.io.Serializable;

/**
 * 管理课程管理手风琴选中的位置
 */
public class BusSendChooseItem implements Serializable {
    public int mChooseGroupPosition =-1;
    public int mChooseChildPosition =-1;

    public BusSendChooseItem(int choseGroupPosition,int choseChildPosition){
        mChooseGroupPosition =choseGroupPosition;
        mChooseChildPosition =choseChildPosition;
    }
}
