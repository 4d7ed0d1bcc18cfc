/*
 * Provides a default volume bridge and toggle that subclasses can override one call at a time.
 * Calls for shared bridge details (muted, playing, supported, icon, label, state, name, title,
 * subtitle, refresh, init) are forwarded to the BridgeDelegate object. All other calls return a
 * fixed value or do nothing.
 */
package app.audio

import android.graphics.drawable.Drawable
import android.media.AudioManager
import bridge.BridgeBase
import bridge.BridgeDelegate
import bridge4.Toggle

open class BaseVolumeController : VolumeBridge, Toggle, BridgeBase {
    /**
     * Refers to the BridgeDelegate object itself, not a new instance, so every controller forwards
     * to the same object.
     */
    private val delegate = BridgeDelegate

    /**
     * Returns -1 for any package name, including null, and so never returns null despite the
     * nullable type.
     */
    override fun findUidByPackage(pkgName: String?): Int? = -1

    override fun isMuted(): Boolean = delegate.isMuted()

    /**
     * Ignores both inputs and the scale, and always returns -1.0f.
     */
    override fun scaleVolume(v1: Float, v2: Float, scale: Int): Float = -1.0f

    override fun setOn(isOn: Boolean) {
    }

    override fun isPlaying() = delegate.isPlaying()

    override fun isSupported(): Boolean = delegate.isSupported()

    override fun refreshVolume() {
    }

    override fun setVolume(volume: Int) {
    }

    override fun isVolumeFixed(): Boolean = false

    override fun getIcon(): Drawable? = delegate.getIcon()

    override fun getDeviceName(): String = ""

    override fun isMuting(): Boolean = false

    override fun getLabel(): String = delegate.getLabel()

    override fun applyGainForUid(audioManager: AudioManager, gain: Float, uid: Int) {
    }

    override fun setStreamValue(value: Int) {
    }

    /**
     * Together with getCurrentVolume, this means the reported level always equals the maximum: 100
     * of 100.
     */
    override fun getMaxVolume(): Int = 100

    override fun getState(): Boolean = delegate.getState()

    /**
     * The listener is not stored, so it never receives volume changes.
     */
    override fun setVolumeChangeListener(volumeChangeListener: VolumeChangeListener) {
    }

    override fun isActive(): Boolean = false

    override fun setVolumeLevel(volume: Int) {
    }

    override fun getName(): String = delegate.getName()

    override fun refresh() {
        delegate.refresh()
    }

    override fun getTitle(): String = delegate.getTitle()

    override fun getCurrentVolume(): Int = 100

    override fun getSubtitle(): String = delegate.getSubtitle()

    override fun init() = delegate.init()
}
