package app.bridge

import android.os.UserHandle

/**
 * The users the app deals with: the current one, the system user, the work profile's and the
 * process's own.
 */
interface UserHandleProvider {

    fun getCurrentUserId(): Int

    fun getSystemUser(): UserHandle?

    fun getWorkUser(): UserHandle?

    fun getMyUser(): UserHandle?

    fun getUserId(user: UserHandle): Int

    fun isManagedProfile(): Boolean
}
