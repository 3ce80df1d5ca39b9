/*
 * Holds the full name of the app's JPush message permission.
 */
package com.rallevel.android.launcher;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.rallevel.android.launcher.permission.JPUSH_MESSAGE";
  }
}
