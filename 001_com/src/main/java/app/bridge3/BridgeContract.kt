/*
 * Interface on top of Toggle that adds entity notification, package exclusion checks and package
 * descriptions.
 */
package app.bridge3

import bridge4.Toggle

interface BridgeContract : Toggle {

    fun notifyEntity(entity: String?)

    fun isPackageExcluded(pkgName: String): Boolean

    fun describePackage(packageName: String?): String

}
