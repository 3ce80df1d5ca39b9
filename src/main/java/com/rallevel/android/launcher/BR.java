/*
 * Maps eleven names to the ints 0 to 10 in alphabetical order, with _all at 0, so each name has
 * its own distinct id.
 */
package com.rallevel.android.launcher;

public class BR {
  public static final int _all = 0;
  public static final int InsuranceReviewPage = 1;
  public static final int LoginPage = 2;
  public static final int MainPage = 3;
  public static final int NewDigitalPswPage = 4;
  public static final int OwnerReviewPage = 5;
  public static final int PreventTheftPage = 6;
  public static final int common = 7;
  public static final int drvingHabitsItemObservable = 8;
  public static final int maintenanceAssistantObservable = 9;
  public static final int title = 10;
}
