package com.torvazo.cloudtostudy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvazo.cloudtostudy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cloudtostudy";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "V2.11.32";
  public static final boolean isLogOpen = true;
}
