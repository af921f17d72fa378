/*
 * String constants, one per fragment screen, each spelled exactly the same as its own constant
 * name.
 */
package com.torvazo.cloudtostudy.constans;

public interface FragmentTag {
    String HOME_FRAGMENT = "HOME_FRAGMENT";
    String LIVING_FRAGMENT = "LIVING_FRAGMENT";
    String VIDEO_FRAGMENT = "VIDEO_FRAGMENT";
    String QUESTIONS_FRAGMENT = "QUESTIONS_FRAGMENT";
    String ME_FRAGMENT = "ME_FRAGMENT";
    String TX_VOL_VIDEO_PLAY_BOTOM_FRAGMENT = "TX_VOL_VIDEO_PLAY_BOTOM_FRAGMENT";
    String YVIDEO_FRAGMENT = "YVIDEO_FRAGMENT";
}
