package com.heytap.usercenter.accountsdk.utils;

/** Stand-in for the account SDK's JSON helper (not served by a public registry); used for log text. */
public class GsonUtil {
    public static String toJson(Object obj) {
        return String.valueOf(obj);
    }
}
