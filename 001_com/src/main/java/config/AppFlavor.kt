package config

import com.oplus.games.BuildConfig

/**
 * What the build flavor turns on: the flavor is made of a channel ("oos") and a region ("exp"),
 * see [BuildConfig.FLAVOR_channel] and [BuildConfig.FLAVOR_region].
 */
object AppFlavor {

    private const val CHANNEL_OOS = "oos"

    private const val REGION_EXP = "exp"

    /** The statistics SDK is started only in builds for the export region. */
    @JvmStatic
    fun isStatisticsEnabled(): Boolean {
        return REGION_EXP == BuildConfig.FLAVOR_region
    }

    /** The channel's services (push, performance monitor) are started only in the oos channel. */
    @JvmStatic
    fun isServiceEnabled(): Boolean {
        return CHANNEL_OOS == BuildConfig.FLAVOR_channel
    }
}
