/*
 * Classifies ExposureCache values: DEV and TEST are debug, only RELEASE is release, any other
 * value neither.
 */
package app.gslb

public fun ExposureCache.isDebug(): Boolean = when (this) {
    ExposureCache.DEV, ExposureCache.TEST -> true
    else -> false
}

public fun ExposureCache.isRelease(): Boolean = when (this) {
    ExposureCache.RELEASE -> true
    else -> false
}
