/*
 * Defines a volume contract on top of Toggle. It covers reading maximum and current levels,
 * setting levels, listening for changes, and applying a gain to one app found by its uid.
 */
package app.audio

import android.media.AudioManager
import bridge4.Toggle

interface VolumeBridge :Toggle {


    fun getMaxVolume(): Int

    fun getCurrentVolume(): Int

    fun setVolumeChangeListener(volumeChangeListener: VolumeChangeListener)

    fun isVolumeFixed(): Boolean

    fun getDeviceName(): String

    /**
     * The result is nullable, so callers must handle a package that maps to no uid.
     */
    fun findUidByPackage(pkgName: String?): Int?

    fun applyGainForUid(
        audioManager: AudioManager,
        gain: Float,
        uid: Int
    )

    fun refreshVolume()

    fun isActive(): Boolean

    fun setVolumeLevel(volume: Int)

    fun scaleVolume(
        v1: Float,
        v2: Float,
        scale: Int
    ): Float

    fun setStreamValue(value: Int)

    fun setVolume(volume: Int)
}
