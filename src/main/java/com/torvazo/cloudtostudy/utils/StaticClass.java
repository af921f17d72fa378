package com.torvazo.cloudtostudy.utils;

/**
 * 静态的变量
 *
 */
public class StaticClass {
    /**
     * SD card directory
     */
    public static String sdDir = "/calssdir//";

}
