/*
 * Checks the installed version code of the account app against a threshold that depends on the
 * Android release. If it is too old, shows one shared dialog offering to open the app store for an
 * update. The static dialog field is shared across calls and is cleared by every dismissal path.
 */
package com.ixlalor.gamespace.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.ixlalor.gamespace.R;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.PackageUtils;

public class AccountUpdateHelper {

    private static final String TAG = "AccountUpdateHelper";

    /**
     * Holds at most one dialog; it is reused while non-null and reset to null when dismissed.
     */
    private static AlertDialog dialog;

    public static void dismissDialog() {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }

    public static boolean showUpdateDialogIfNeeded(Context context) {
        long verCode  = PackageUtils.getVersionCode(context, AccountManager2.ACCOUNT_PACKAGE_NAME);
        // low version, show update dialog.
        boolean needUpdate = false;
        // Worked example: version code 2000 passes on Android 10 (threshold 1597) but needs an
        // update on Android 11 or later (threshold 2812).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (verCode < 2812) {
                needUpdate = true;
            }
        } else {
            if (verCode  < 1597) {
                needUpdate = true;
            }
        }
        if(needUpdate) {
            // An existing dialog is shown again instead of building a second one, and the method
            // still reports true.
            if (dialog != null) {
                dialog.show();
                return true;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.gs_account_update_notice)
                    .setNegativeButton(R.string.cancel, (dialogInterface, which) -> onCancelClick(dialogInterface, which))
                    .setPositiveButton(R.string.gs_account_update_btn, (dialogInterface, which) -> onOpenAccountClick(context, dialogInterface, which))
                    .setOnDismissListener(dialogInterface -> {
                        // Clears the field only when the dismissed dialog is the current one, so
                        // dismissing an older instance cannot drop a newer reference.
                        if (dialog == dialogInterface) {
                            dialog = null;
                        }
                    });
            dialog = builder.create();
            dialog.show();
            return true;
        }
        return false;
    }

    private static void onCancelClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        dialog = null;
    }

    private static void onOpenAccountClick(Context context, DialogInterface dialogInterface, int which) {
        GameModeUtils.openAppStoreForUpdate(context, AccountManager2.ACCOUNT_PACKAGE_NAME);
        dialog.dismiss();
        dialog = null;
    }
}
