package function

import com.nearme.common.util.AppUtil

/**
 * Which device features FunctionHelper asks about, each read as a system feature of the package
 * manager. A missing context or feature reads as unsupported.
 */
object FeatureSupport {

    private const val FEATURE_GAME_COLOR_PLUS_V2 = "oplus.software.display.game_color_plus_v2_support"

    private const val FEATURE_VOLUME_MUTE = "oplus.multimedia.game.volumemute.support.v2"

    private const val FEATURE_CALBE_VEX_AI = "oplus.software.game.calbevex_ai_support"

    private const val FEATURE_SMART_RESOLUTION = "oplus_customize_screen_resolution_adjust"

    private const val FEATURE_VOICE_CHANGE = "gamespace.voicechange.support"

    fun isSupportGameColorPlusV2(): Boolean = hasFeature(FEATURE_GAME_COLOR_PLUS_V2)

    fun isSupportVolumeMute(): Boolean = hasFeature(FEATURE_VOLUME_MUTE)

    fun isSupportCalbeVexAi(): Boolean = hasFeature(FEATURE_CALBE_VEX_AI)

    fun isSupportSmartResolution(): Boolean = hasFeature(FEATURE_SMART_RESOLUTION)

    fun isSupportVoiceChange(): Boolean = hasFeature(FEATURE_VOICE_CHANGE)

    private fun hasFeature(name: String): Boolean {
        val context = AppUtil.getAppContext() ?: return false
        return context.packageManager.hasSystemFeature(name)
    }
}
