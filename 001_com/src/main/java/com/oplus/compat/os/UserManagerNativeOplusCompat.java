/*
 * Static pass-throughs to UserManagerWrapper for creating users, looking up user info and the user
 * list, checking that a user ID exists, and deciding whether a multi-user entry may be shown. Each
 * method returns the wrapper's result typed as Object. No state is kept between calls.
 */
package com.oplus.compat.os;

import android.content.Context;
import android.os.UserManager;

import com.color.inner.os.UserManagerWrapper;

import java.util.ArrayList;
import java.util.List;

public class UserManagerNativeOplusCompat {
    public UserManagerNativeOplusCompat() {
    }

    public static Object createUserForQCompat(UserManager userManager, String userName, int flags) {
        return UserManagerWrapper.createUser(userManager, userName, flags);
    }

    public static Object getUserInfoQCompat(UserManager userManager, int userId) {
        return UserManagerWrapper.getUserInfo(userManager, userId);
    }

    public static Object isUserIDExistCompat(Context context, int userId) {
        return UserManagerWrapper.isUserIDExist(context, userId);
    }

    public static Object getUsersQCompat(Context context) {
        List mList = UserManagerWrapper.getUsers(context);
        // The wrapper's list is copied into a new ArrayList, so the caller gets its own list. A
        // null list from the wrapper would throw NullPointerException here.
        return new ArrayList<>(mList);
    }

    public static Object canShowMultiUserEntryCompat(Context context) {
        return UserManagerWrapper.canShowMultiUserEntry(context);
    }

    public static Object canShowMultiUserEntryCompat(Context context, int userId) {
        return UserManagerWrapper.canShowMultiUserEntry(context, userId);
    }
}
