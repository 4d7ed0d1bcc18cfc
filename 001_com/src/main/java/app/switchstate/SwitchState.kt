/*
 * Defines the full contract for a switch on top of Toggle. It has status queries for support,
 * availability, policy, lock and pending state, and three apply entry points that each return a
 * success flag. Setters adjust display and enablement flags, and refreshState reloads the current
 * values.
 */
package app.switchstate

import bridge4.Toggle

interface SwitchState :Toggle{

    fun getStatusCode(): Int

    fun isSupported():Boolean

    fun isDirty():Boolean

    fun isDisabled():Boolean

    fun isRestricted():Boolean

    fun isAnimating():Boolean

    fun isUserEnabled():Boolean

    fun isToggleable():Boolean

    fun isPending():Boolean

    fun isAvailable():Boolean

    fun isEnabledByPolicy():Boolean

    fun isLocked():Boolean

    fun isChecked():Boolean

    /**
     * applyChange, applyType and applyState share the result-tip and manual-set flags. They differ
     * only in passing a boolean state or an integer type.
     */
    fun applyChange(state: Boolean, isShowSetResultTip: Boolean, isManualSet: Boolean): Boolean

    fun applyType(
        type: Int,
        isShowSetResultTip: Boolean,
        isManualSet: Boolean
    ): Boolean

    fun refreshState()

    /**
     * The callback may be null.
     */
    fun setStateWithCallback(state: Boolean, callBack: ExposureEvent?)

    fun applyState(
        state: Boolean,
        isShowSetResultTip: Boolean,
        isManualSet: Boolean
    ): Boolean

    fun setManualSet(state:Boolean)

    fun setShown(isShow: Boolean)

    fun setCode(type: Int)

    fun setEnabledFlag(state:Boolean)

    fun setEnabledState(state:Boolean)

    fun setHidden(isShow:Boolean)

    fun setAutoDismiss(state: Boolean)
}
