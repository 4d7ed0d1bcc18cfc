package settings

import com.oplus.games.BuildConfig

/**
 * The region the build serves.
 */
object RegionSettings {

    @JvmStatic
    fun isDomestic(): Boolean = BuildConfig.FLAVOR_region == "domestic"
}
