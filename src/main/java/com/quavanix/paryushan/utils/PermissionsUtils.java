/*
 * Checks one runtime permission and, when it is missing, starts the request and returns false at
 * once; the user's answer arrives later in the activity's onRequestPermissionsResult under
 * requestCode, so a caller learns of a grant there or by calling again.
 */
package com.quavanix.paryushan.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionsUtils {
    /**
     * True when granted; else asks for it (after the rationale where the system says to) and false.
     */
    public static boolean checkAndRequest(Activity activity, String permission, int requestCode,
                                          String rationale, DialogInterface.OnClickListener onCancel) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // True after the user has turned the request down before; OK on the rationale then makes
        // the request, while Cancel runs onCancel and requests nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode))
                    .setNegativeButton(android.R.string.cancel, onCancel)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
        return false;
    }
}
