/*
 * Gives an open, inert base for SwitchState. Every switch-specific query returns false,
 * getStatusCode returns -1, every apply returns false, and every setter does nothing. Most Toggle
 * display and click members forward to BridgeDelegate.instance. isOn and setOn do not forward, so
 * they stay inert.
 */
package app.switchstate

import android.graphics.drawable.Drawable
import bridge4.Toggle
import bridgecore.BridgeBase
import bridgecore.BridgeDelegate

open class SwitchStateAdapter : SwitchState, Toggle, BridgeBase{

    /**
     * Read once when the adapter is constructed, and each forwarding member below calls into it.
     */
    private val delegate =BridgeDelegate.instance

    override fun isAvailable(): Boolean {
        return false
    }

    override fun isToggleable(): Boolean {
        return false
    }

    /**
     * -1 matches none of RESULT_NONE (0), RESULT_PENDING (1) or RESULT_SUCCESS (100).
     */
    override fun getStatusCode(): Int =-1

    override fun refreshState() {
        //do nothing
    }

    /**
     * Reports failure without changing anything. applyChange and applyType below do the same.
     */
    override fun applyState(
        state: Boolean,
        isShowSetResultTip: Boolean,
        isManualSet: Boolean
    ): Boolean {
        return false
    }

    override fun isDisabled(): Boolean  =false


    override fun isEnabledByPolicy(): Boolean = false


    override fun setEnabledFlag(state: Boolean) {
        //do nothing
    }

    override fun isDirty(): Boolean = false

    override fun setEnabledState(state: Boolean) {
        //do nothing
    }

    override fun isPending(): Boolean = false

    override fun isAnimating(): Boolean =false

    override fun setAutoDismiss(state: Boolean) {
        //do nothing
    }



    override fun isUserEnabled(): Boolean = false


    override fun setManualSet(state: Boolean) {
        //do nothing
    }

    override fun setStateWithCallback(state: Boolean, callBack: ExposureEvent?) {
        //do nothing
    }

    override fun isChecked(): Boolean = false

    override fun isRestricted(): Boolean =false

    override fun isLocked(): Boolean =false

    /**
     * Not forwarded, so this stays false even when delegate.getState() returns true.
     */
    override fun isOn(): Boolean =false


    override fun applyChange(state: Boolean, isShowSetResultTip: Boolean, isManualSet: Boolean): Boolean =false

    override fun applyType(
        type: Int,
        isShowSetResultTip: Boolean,
        isManualSet: Boolean
    ): Boolean =false

    override fun setCode(type: Int) {
        //do nothing
    }

    override fun setHidden(isShow: Boolean) {
        //do nothing
    }

    override fun setShown(isShow: Boolean)  =Unit

    override fun isSupported(): Boolean = false

    /**
     * The icon may be null when the delegate returns none.
     */
    override fun getIcon(): Drawable? = delegate.getIcon()

    override fun getSummary(): String = delegate.getSummary()

    override fun getName(): String = delegate.getName()

    override fun getState(): Boolean = delegate.getState()

    override fun onClick() = delegate.onClick()

    override fun getKey(): String = delegate.getKey()

    override fun getTitle(): String = delegate.getTitle()

    override fun update() = delegate.update()

    override fun isVisible(): Boolean =delegate.isVisible()

    override fun isEnabled(): Boolean =delegate.isEnabled()

    override fun isClickable(): Boolean = delegate.isClickable()

    /**
     * The value is dropped, so isOn still returns false after setOn(true).
     */
    override fun setOn(isOn: Boolean) {
        //do nothing
    }
}
