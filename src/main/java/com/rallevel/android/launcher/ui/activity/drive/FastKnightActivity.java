/*
 * Declares an empty class with no members and no base class.
 */
package com.rallevel.android.launcher.ui.activity.drive;

public class FastKnightActivity {
}
