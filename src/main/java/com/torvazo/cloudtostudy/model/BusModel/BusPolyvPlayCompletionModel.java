package com.torvazo.cloudtostudy.model.BusModel;

/**
 * 播放结束时
 */
public class BusPolyvPlayCompletionModel {
}
