package com.ixlalor.compat.os;

import android.content.pm.UserInfo;
import android.os.UserManager;

import java.util.List;

/**
 * User lists of the platform's UserManager.
 */
public class UserManagerCompat {

    /** The user and its profiles (work profile, parallel-apps user). */
    public static List<UserInfo> getUsers(UserManager userManager, int userId) {
        return userManager.getProfiles(userId);
    }
}
