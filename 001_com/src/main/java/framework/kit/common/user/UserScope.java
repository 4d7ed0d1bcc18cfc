package framework.kit.common.user;

import android.os.UserHandle;

/**
 * The user whose settings a call reads or writes.
 */
public enum UserScope {
    /** The user this process runs as. */
    DEFAULT;

    public int getUserId() {
        return UserHandle.myUserId();
    }
}
