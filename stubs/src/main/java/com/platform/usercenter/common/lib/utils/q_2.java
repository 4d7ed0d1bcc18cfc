/*
 * Stand-in for the account (sign-in) SDK's log helper com.platform.usercenter.common.lib.utils.q_2
 * (named so in the SDK's shrunk build). Its c(tag, message) writes an error line to the platform's
 * log.
 */
package com.platform.usercenter.common.lib.utils;

import android.util.Log;

public class q_2 {

    public static void c(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
