package com.lordedex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.lordedex.R;

import org.apache.commons.lang3.ArrayUtils;

public class PermissionUtils {

    public static Dialog createPermissionRefusedMessage(final Activity activity, CharSequence message, DialogInterface.OnClickListener retryClickListener, DialogInterface.OnClickListener cancelClickListener) {
        return createPermissionRefusedMessage(activity, message, retryClickListener, cancelClickListener, -1);
    }

    public static Dialog createPermissionRefusedMessage(final Activity activity, CharSequence message, DialogInterface.OnClickListener retryClickListener, DialogInterface.OnClickListener cancelClickListener, int dialogStyleId) {
        AlertDialog.Builder builder;
        // -1 means no style was given, so the default builder with forced inverse background is
        // used.
        if (dialogStyleId==-1) {
            builder = new AlertDialog.Builder(activity);
            builder.setInverseBackgroundForced(true);
        }else{
            builder = new AlertDialog.Builder(activity, dialogStyleId);
        }
        builder.setMessage(message);
        builder.setNegativeButton(R.string.permission_refuses_btn_cancel, cancelClickListener);
        builder.setPositiveButton(R.string.permission_refuses_btn_retry, retryClickListener);
        return builder.create();

    }

    /**
     * check permissions
     *
     * @param context            the context
     * @param checkThesePermissions permissions names
     * @param allRequired        if true and one missing return false
     * @return if allRequired, true if all permissions are granted; otherwise true if at least one is granted
     */
    public static boolean checkPermissions(Context context, String[] checkThesePermissions, boolean allRequired) {
        // A null or empty array is always false, whichever mode is asked for.
        if (ArrayUtils.isEmpty(checkThesePermissions)) {
            return false;
        }
        boolean isDenied;
        for (String perm : checkThesePermissions) {
            isDenied = ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED;
            // In all-required mode the first denied permission ends the loop; in any-mode the
            // first granted one does.
            if (isDenied && allRequired) {
                return false; // not all permissions has been granted
            }
            if (!isDenied && !allRequired) {
                return true;  // has at least one granted permission
            }
        }
        if (allRequired) {
            return true; // all permissions has been granted
        } else {
            return false; // has no one granted
        }
    }
}
