package app.bridge

import com.nearme.common.util.AppUtil
import com.oplus.games.BuildConfig
import com.oplus.games.core.EngineerPrefs
import com.oplus.games.core.utils.FeatureFlags
import config.AppFlavor

/**
 * The switches that the build flavor and the engineer mode give the statistics start and the
 * online features (community, game scores, update check).
 */
object DebugFlags {

    private const val REGION_EXP = "exp"

    @JvmStatic
    val instance: DebugFlags
        get() = this

    /** The online features are served to builds of the export region. */
    @JvmStatic
    fun isEnabled(): Boolean {
        return REGION_EXP == BuildConfig.FLAVOR_region
    }

    /** Whether the "sdk" event category is uploaded: with the statistics of the flavor. */
    @JvmStatic
    fun getSdkInfo(): Boolean {
        return isStatisticsAvailable()
    }

    /** Release builds upload the advertising id hashed. */
    @JvmStatic
    fun shouldHashGaid(): Boolean {
        return true
    }

    @JvmStatic
    fun isStatisticsAvailable(): Boolean {
        return AppFlavor.isStatisticsEnabled()
    }

    /** The region the statistics report under: the country of the app's locale. */
    @JvmStatic
    fun getRegion(): String {
        return AppUtil.getRegion()
    }

    /** The region chosen in the engineer mode; empty when none is chosen. */
    @JvmStatic
    fun getDebugRegion(): String {
        val context = AppUtil.getAppContext() ?: return ""
        return EngineerPrefs.getRegion(context) ?: ""
    }

    /** The engineer mode's region is used while the engineer mode is on. */
    @JvmStatic
    fun useDebugRegion(): Boolean {
        val context = AppUtil.getAppContext() ?: return false
        return EngineerPrefs.isEngineerMode(context) == true && getDebugRegion().isNotEmpty()
    }

    /** The usage refresh of the online features: on with them. */
    /** The primary servers serve unless an engineer picked a debug region. */
    @JvmStatic
    fun isPrimaryHost(): Boolean {
        return !useDebugRegion()
    }

    @JvmStatic
    fun isOnlineEnabled(): Boolean {
        return isEnabled()
    }

    /** The video auto-play setting is offered with the online features. */
    @JvmStatic
    fun isVideoAutoPlaySupported(): Boolean {
        return isEnabled()
    }

    /** The page statistics are kept with the flavor's statistics. */
    @JvmStatic
    fun isStatEnabled(): Boolean {
        return isStatisticsAvailable()
    }

    @JvmStatic
    fun isDebugMode(): Boolean {
        return BuildConfig.DEBUG
    }

    @JvmStatic
    fun isDebugEnabled(): Boolean {
        return BuildConfig.DEBUG
    }

    /** Release builds are no internal builds. */
    @JvmStatic
    fun isInternalEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun isOverseas(): Boolean {
        return FeatureFlags.isOverseasBuild()
    }

    /** This flavor carries no cocos games (as the flavor's router says). */
    @JvmStatic
    fun isCocosSupported(): Boolean {
        return false
    }

    /** Analytics and crash collection start switched off. */
    @JvmStatic
    fun isCollectionAllowed(): Boolean {
        return false
    }
}
