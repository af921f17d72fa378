package com.torvazo.cloudtostudy.model.BusModel;

/**
 * 显示视屏缓存
 */
public class BusShowVideoCacheWindow {
}
