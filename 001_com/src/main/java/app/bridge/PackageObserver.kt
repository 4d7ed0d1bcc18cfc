package app.bridge

/**
 * Told when the package it was registered for is deleted, with the platform's return code.
 */
fun interface PackageObserver {

    fun packageDeleted(packageName: String?, returnCode: Int)
}
