// Stand-in for youth banner 1.4's BannerConfig: the style and indicator-position values.
package com.youth.banner;

public class BannerConfig {
    /** Banner style: a row of dots, the current slide's dot highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred at the bottom. */
    public static final int CENTER = 6;
}
