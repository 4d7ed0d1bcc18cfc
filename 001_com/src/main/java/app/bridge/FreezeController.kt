/*
 * Contract for freeze support, package observers and activity preparation; only observer
 * registration must be implemented.
 */
package app.bridge

import android.app.Activity

interface FreezeController {

    fun isFreezeSupported(freezeState: Int): Boolean = false

    fun registerObserver(packageName: String, observer: PackageObserver, flags: Int, userId: Int)

    fun prepareActivity(activity: Activity, packageName: String) {
    }
}
