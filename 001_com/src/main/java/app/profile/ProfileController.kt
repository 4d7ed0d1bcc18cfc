/*
 * Declares a contract combining user-handle lookups, package observation and named string and
 * integer reads and writes. Most members carry default bodies that ignore their arguments and
 * return the caller's default or a fixed value. Implementers must supply the bodiless put, get and
 * reload members.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.UserHandle
import app.bridge.PackageObserver

interface ProfileController : ProfileAware {
  /**
   * All three handle getters default to the calling process's own handle, so they return the same
   * user unless an implementer overrides them.
   */
  fun getUserHandle(): UserHandle {
    return Process.myUserHandle()
  }

  fun getForegroundUserHandle(): UserHandle {
    return Process.myUserHandle()
  }

  fun getProcessUserHandle(): UserHandle {
    return Process.myUserHandle()
  }

  /**
   * The default body drops the observer, so nothing is registered unless an implementer overrides
   * this.
   */
  fun registerPackageObserver(
    packageName: String,
    observer: PackageObserver,
    flags: Int,
    userId: Int,
  ) {
  }

  fun getBoolean(key: String, def: Boolean): Boolean {
    return def
  }

  /**
   * By default this returns 0 for any handle and ignores its argument.
   */
  fun getUserIdentifier(user: UserHandle): Int {
    return 0
  }

  fun getProfileId(): Int {
    return 0
  }

  fun getString(key: String): String {
    return ""
  }

  /**
   * With the default bodies, both getString overloads ignore the key.
   */
  fun getString(key: String, def: String): String {
    return def
  }

  fun isSupportedContext(context: Context): Boolean {
    return false
  }

  fun isManagedProfile(): Boolean {
    return false
  }

  fun isFeatureEnabled(featureName: String): Boolean {
    return false
  }

  fun isEnabled(): Boolean {
    return false
  }

  fun putString(key: String, value: String) {
  }
  /**
   * Bodiless members like these must be implemented by every concrete class, unlike the defaulted
   * ones around them.
   */
  fun putInt(name: String, value: Int)
  fun putStringSecure(name: String, value: String)
  fun putIntSecure(name: String, value: Int)
  fun putStringGlobal(name: String, value: String)
  fun getStringOrNull(name: String): String?
  fun reload()
  fun startActivity(intent: Intent) {
  }

  fun getIntOrDefault(name: String, def: Int): Int

  fun getIntSetting(name: String, def: Int): Int

  fun putIntGlobal(name: String, value: Int)

  fun getIntValue(name: String, def: Int): Int
  fun getOptionalString(name: String): String?
}
