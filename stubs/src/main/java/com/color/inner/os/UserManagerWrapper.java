/*
 * Stand-in for the device vendor's framework class com.color.inner.os.UserManagerWrapper, which
 * only exists on the vendor's devices. It answers from the platform's UserManager; the multi-user
 * entry shows where the platform supports several users.
 */
package com.color.inner.os;

import android.content.Context;
import android.content.pm.UserInfo;
import android.os.UserManager;

import java.util.List;

public class UserManagerWrapper {

    public static UserInfo createUser(UserManager userManager, String userName, int flags) {
        return userManager.createUser(userName, flags);
    }

    public static UserInfo getUserInfo(UserManager userManager, int userId) {
        return userManager.getUserInfo(userId);
    }

    public static boolean isUserIDExist(Context context, int userId) {
        return getUserInfo(context.getSystemService(UserManager.class), userId) != null;
    }

    public static List<UserInfo> getUsers(Context context) {
        return context.getSystemService(UserManager.class).getUsers();
    }

    public static boolean canShowMultiUserEntry(Context context) {
        return UserManager.supportsMultipleUsers();
    }

    public static boolean canShowMultiUserEntry(Context context, int userId) {
        return UserManager.supportsMultipleUsers() && isUserIDExist(context, userId);
    }
}
