/*
 * Holds the same keys and codes, with identical values, as MainConstant; a change made in one is
 * not reflected in the other.
 */
package com.torvazo.cloudtostudy.utils;

public class MainContent {
    public static final String POSITION = "position";
    public static final String PIC_PATH = "pic_path";
    public static final String IMG_LIST = "img_list";

    //请求码
    public static final int REQUEST_CODE_MAIN = 10;
    public static final int RESULT_CODE_VIEW_IMG = 11;
    public static final int MAX_SELECT_PIC_NUM = 4;
}
