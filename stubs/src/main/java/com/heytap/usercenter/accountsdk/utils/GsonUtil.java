package com.heytap.usercenter.accountsdk.utils;

/** Stand-in for the account SDK's JSON helper (not served by a public registry); used for log text and to read a bean from its JSON. */
public class GsonUtil {
    public static String toJson(Object obj) {
        return String.valueOf(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new com.google.gson.Gson().fromJson(json, clazz);
    }
}
