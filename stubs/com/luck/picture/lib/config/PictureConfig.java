// Stand-in for PictureSelector 2.x's PictureConfig: selection-mode values.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
}
