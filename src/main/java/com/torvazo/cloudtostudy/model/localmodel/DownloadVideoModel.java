package com.torvazo.cloudtostudy.model.localmodel;

/**
 * 专用于下载的数据实体
 */
public class DownloadVideoModel {
}
