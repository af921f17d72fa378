/*
 * Shared app-wide constants: storage paths for course videos, lock flag values, the starting page
 * number, layout type ids for list sections, and keys for home banner and news content.
 */
package com.torvazo.cloudtostudy.constans;

import com.torvazo.cloudtostudy.utils.SDFileUtil;

import java.io.File;

/**
 * 全局常用常量
 */
public interface AppConstants {
    // 课件常量
    String APP_VIDEO_BASE_PATH_START = SDFileUtil.getSdCardFile().getAbsolutePath() + File.separator
            + "云之学" + File.separator;
    /**
     * Both paths are built once, when the interface is first initialized, from the absolute path
     * that SDFileUtil.getSdCardFile returns. The _START form also ends with a separator.
     */
    String APP_VIDEO_BASE_PATH = SDFileUtil.getSdCardFile().getAbsolutePath() + File.separator + "云之学";
    String APP_VIDEO_BASE_PATH_END = "VIDEO_STUDY";

    // 视频类型-课程安全等级
    static String video_file_lock_on = "1";//上锁
    /**
     * Interface fields are implicitly public, static and final.
     */
    static String video_file_lock_off = "0";//未上锁
    // 页码常量
    int INIT_PAGER_NUM = 1;

    // VlayoutType 布局考试类型
    int VLAYOUT_TYPE_BANNER = 1;
    int VLAYOUT_TYPE_NEWS = 2;
    int VLAYOUT_TYPE_HOT_PROJECT = 3;
    int VLAYOUT_TYPE_TITLE = 4;
    int VLAYOUT_TYPE_LIST = 5;
    int VLAYOUT_TYPE_REFRESH_NODATE = 6;

    int VLAYOUT_TYPE_COURSE_HEAD = 20;
    int VLAYOUT_TYPE_COURSE_TITLE = 21;
    int VLAYOUT_TYPE_COURSE_LIST = 22;

    int VLAYOUT_TYPE_QUESTION_HEAD = 40;
    int VLAYOUT_TYPE_QUESTION_LIST = 41;

    int VLAYOUT_TYPE_CONTENT_EMPTY = 99999;
    int VLAYOUT_TYPE_ME_TOTOP = 61;
    int VLAYOUT_TYPE_NODATA = 62;

    String HOME_BANNER = "APP_INDEX_CAROUSEL";
    String HOME_NEWS = "APP_INDEX_NEWS";

    //跟管理员视频二级目录 精讲班级和 打包课
    String DABAOKE = "打包课";
    String JINGJIANGBAN = "精讲班";
}
