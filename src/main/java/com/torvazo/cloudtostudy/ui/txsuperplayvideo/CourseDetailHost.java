package com.torvazo.cloudtostudy.ui.txsuperplayvideo;

import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusVideoIsFree;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild;

/**
 * A detail screen that hosts the chapter list and course description panes (CourseDetailActivity,
 * LocalCourseDetailActivity, ShiKanCourseDetailActivity, BuyCourseDetailActivity). T is the
 * model of its sections.
 */
public interface CourseDetailHost<T> {
    /** Posts the BusTxPlayListModel the panes show, loading what is still missing first. */
    void othersGetData();

    /** Whether every section may play (an owned course) or only the first one. */
    BusVideoIsFree getIsFree();

    /** Plays the section from startTime seconds. */
    void playNewVideo(TxPlayChild<T> item, int startTime);
}
