/*
 * Provides a VolumeControl whose calls mostly do nothing, so subclasses override only what they
 * need. The shared bridge details (muted, playing, supported, icon, label, state, name, title,
 * subtitle, refresh, init) are forwarded to the BridgeDelegate object. Other getters return -1,
 * -1.0f, false or an empty string. Setters, callback registrations and lifecycle calls such as
 * show, start, pause and release have empty bodies.
 */
package app.audio

import android.graphics.drawable.Drawable
import android.media.AudioManager
import bridge.BridgeBase
import bridge.BridgeDelegate

open class NoOpVolumeController : VolumeControl, BridgeBase {
    /**
     * This is the same BridgeDelegate object that BaseVolumeController uses, so both classes
     * forward to one instance.
     */
    private val delegate = BridgeDelegate
    /**
     * Returns -1 for every package, including null, and so never returns null.
     */
    override fun getPackageVolume(pkgName: String?): Int? = -1
    override fun isMuted(): Boolean = delegate.isMuted()
    /**
     * Returns -1, unlike BaseVolumeController's 100, so a ratio against it turns negative: a level
     * of 50 gives -50.
     */
    override fun getMaxLevel(): Int = -1
    /**
     * The callback is discarded, so it is never invoked.
     */
    override fun addVisibilityCallback(callback: VisibilityCallback) {
    }

    override fun isPlaying(): Boolean = delegate.isPlaying()
    override fun show() {
    }

    override fun addVolumeCallback(callback: VolumeCallback) {
    }

    override fun hide() {
    }

    /**
     * Stays false even after show(), because show() does nothing.
     */
    override fun isShowing(): Boolean = false
    override fun isSupported(): Boolean = delegate.isSupported()
    override fun pause() {
    }

    override fun getGain(): Float = -1.0f
    override fun isEnabled(): Boolean = false
    override fun getRatio(): Float = -1.0f
    override fun getIcon(): Drawable? = delegate.getIcon()
    override fun getTag(): String = ""
    override fun getLabel(): String = delegate.getLabel()
    override fun resume() {
    }

    override fun getName(): String = delegate.getName()
    override fun applyGain(audioManager: AudioManager, gain: Float, uid: Int) {
    }

    override fun start() {
    }

    override fun stop() {
    }

    override fun setLevel(value: Int) {
    }

    override fun getState(): Boolean = delegate.getState()
    override fun isReady(): Boolean = false
    override fun detach() {
    }

    override fun isSilent(): Boolean = false
    override fun refresh() = delegate.refresh()
    override fun getTitle(): String = delegate.getTitle()
    override fun getSubtitle(): String = delegate.getSubtitle()
    override fun setPackageName(pkgName: String?) {
    }

    override fun release() {
    }

    override fun init() = delegate.init()
    override fun clear() {
    }

    override fun isPaused(): Boolean = false
    /**
     * The value is ignored, so getTag() keeps returning an empty string.
     */
    override fun setTag(pkgName: String?) {
    }
}
