/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.content.pm.UserInfoWrapper
 * (a user's facts as the vendor opens them to its apps), which only exists on the vendor's
 * devices. It holds the platform's UserInfo.
 */
package com.ixlalor.inner.content.pm;

import android.content.pm.UserInfo;
import android.os.UserHandle;

public class UserInfoWrapper {

    private final UserInfo userInfo;

    public UserInfoWrapper(int id, String name, int flags) {
        userInfo = new UserInfo(id, name, flags);
    }

    public UserInfoWrapper(int id, String name, String iconPath, int flags) {
        userInfo = new UserInfo(id, name, iconPath, flags);
    }

    public UserHandle getUserHandle() {
        return userInfo.getUserHandle();
    }

    public int getId() {
        return userInfo.id;
    }

    public boolean isManagedProfile() {
        return userInfo.isManagedProfile();
    }
}
