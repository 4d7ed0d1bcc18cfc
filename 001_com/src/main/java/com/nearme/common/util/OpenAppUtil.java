package com.nearme.common.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens an installed app by its package name through its launcher intent.
 */
public class OpenAppUtil {
    public static final int RESULT_NOT_FOUND = 1;
    public static final int RESULT_OPENED = 2;

    public static Result openAppByPkgName(String pkgName) {
        Context context = AppUtil.getAppContext();
        Intent intent = pkgName == null ? null : context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            return new Result(RESULT_NOT_FOUND);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return new Result(RESULT_OPENED);
    }

    public static class Result {
        private final int result;

        Result(int result) {
            this.result = result;
        }

        public int getResult() {
            return result;
        }
    }
}
