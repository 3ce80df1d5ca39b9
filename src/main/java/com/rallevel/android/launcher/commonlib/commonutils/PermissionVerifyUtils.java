/*
 * Checks Android runtime permissions through a lazily created shared instance. permissionVerify
 * only reports the grant state, while permissionVerifyAndRequest also asks the user for the camera
 * permission when it is missing. Both treat every permission as granted below API 23.
 */
package com.rallevel.android.launcher.commonlib.commonutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class PermissionVerifyUtils {
    /**
     * Request code passed to requestPermissions; the Activity's result callback must match it to
     * recognise the camera answer.
     */
    public static final int REQUEST_PERMISSIONS_TOKEN_CAMERA = 1;
    private static PermissionVerifyUtils mInstance = null;

    public static PermissionVerifyUtils getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionVerifyUtils();
        }
        return mInstance;
    }

    public boolean permissionVerifyAndRequest(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("Jordan", "sdk >= 23");
            int hasPermission = context.checkSelfPermission(permission);
            // Any value other than PERMISSION_GRANTED means not granted.
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                Log.i("Jordan", "have no permission : " + permission);
                if ("android.permission.CAMERA".equals(permission)) {
                    Log.i("Jordan", "should show");
                    // The context must be an Activity or this cast throws. The answer comes back
                    // later, so false is returned now.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_PERMISSIONS_TOKEN_CAMERA);
                    return false;
                }
                // Other missing permissions are reported as denied without any request being made.
                return false;
            }
        }
        // Reached below API 23, or when the permission is already granted.
        return true;
    }

    public boolean permissionVerify(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void showMessageOKCancel(Context context, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
    }
}
