package com.oplus.compat.app;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.oplus.compat.annotation.HookApi;
import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.tingle.ipc.ServiceHelper;

public class DialogNative {

    /**
     * @deprecated Use {@link #showSafe(Context, Dialog)} instead.
     * @param context android.content.Context
     * @param dialog android.app.Dialog
     * @throws UnSupportedApiVersionException UnSupportedApiVersionException
     */
    @Deprecated
    @RequiresApi(api = Build.VERSION_CODES.R)
    @HookApi
    public static void show(@NonNull Context context, @NonNull Dialog dialog) throws UnSupportedApiVersionException {
        // Below R the call throws instead of showing, so callers must catch the exception.
        if (VersionUtils.isR()) {
            // The window service is prepared before show, which needs it to add the dialog window.
            ServiceHelper.prepareService(context, Context.WINDOW_SERVICE);
            dialog.show();
        } else {
            throw new UnSupportedApiVersionException("Not supported before R");
        }
    }

    /**
     * Shows the dialog directly on OS 12.0; otherwise requires R and prepares the window service first.
     * @param context android.content.Context
     * @param dialog android.app.Dialog
     * @throws UnSupportedApiVersionException UnSupportedApiVersionException
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    @HookApi
    public static void showSafe(@NonNull Context context, @NonNull Dialog dialog) throws UnSupportedApiVersionException {
        // On OS 12.0 the dialog is shown without preparing the window service; this check runs
        // before the R check, so it wins when both are true.
        if (VersionUtils.isOsVersion12_0()) {
            dialog.show();
        } else if (VersionUtils.isR()) {
            ServiceHelper.prepareService(context, Context.WINDOW_SERVICE);
            dialog.show();
        } else {
            // Only reached when neither version check passes.
            throw new UnSupportedApiVersionException("Not supported before R");
        }
    }

}
