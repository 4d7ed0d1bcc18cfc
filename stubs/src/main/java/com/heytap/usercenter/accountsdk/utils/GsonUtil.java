package com.heytap.usercenter.accountsdk.utils;

/** Stand-in for the account SDK's JSON helper (not served by a public registry): a bean's JSON, written and read by Gson. */
public class GsonUtil {
    public static String toJson(Object src) {
        return new com.google.gson.Gson().toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new com.google.gson.Gson().fromJson(json, clazz);
    }
}
