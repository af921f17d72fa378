package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

/**
 * 课程视频播放结束
 */
public class BusTxPlayEnd {
}
