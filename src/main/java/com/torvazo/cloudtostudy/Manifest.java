/*
 * Declares the app's custom permission name as a constant string for use in code.
 */
package com.torvazo.cloudtostudy;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.torvazo.cloudtostudy.permission.JPUSH_MESSAGE";
  }
}
