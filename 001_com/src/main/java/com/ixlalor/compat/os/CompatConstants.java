package com.ixlalor.compat.os;

import android.os.Process;
import android.os.UserHandle;

/**
 * User ids and handles the app deals with: the owner (system user 0), the parallel-apps user 999,
 * and the platform's id for "the current user" (-2).
 */
public class CompatConstants {

    /** Uids of one user span this range: uid = userId * PER_USER_RANGE + appId. */
    private static final int PER_USER_RANGE = 100000;

    /** The system user. */
    public static final int DEFAULT_USER_ID = 0;

    /** The platform's id for whichever user is in the foreground. */
    public static final int CURRENT_USER_ID = -2;

    private static final int PARALLEL_USER_ID = 999;

    public static final UserHandle OWNER = UserHandle.of(DEFAULT_USER_ID);

    /** The user that holds the second copies of apps (uids from 99900000). */
    public static final UserHandle PARALLEL = UserHandle.of(PARALLEL_USER_ID);

    public static int getMyUserId() {
        return getUserId(Process.myUserHandle());
    }

    public static int getUserId(UserHandle handle) {
        return handle.getIdentifier();
    }

    public static int getUserIdFromUid(int uid) {
        return uid / PER_USER_RANGE;
    }

    public static UserHandle getUserHandle(int userId) {
        return UserHandle.of(userId);
    }

    /** The platform's id for all users (a broadcast sent to every user). */
    public static final int USER_ALL = -1;
}
