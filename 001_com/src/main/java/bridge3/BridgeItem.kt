/*
 * An open base item for BridgeItemContract, Toggle and BridgeBase. Content queries, refresh and
 * clearState go to the delegate taken from BridgeDelegate.DEFAULT. Capability, mode and
 * state-change members are fixed defaults that subclasses override for the behaviour they support.
 */
package bridge3

import android.graphics.drawable.Drawable
import bridge4.Toggle
import bridgecore.BridgeBase
import bridgecore.BridgeDelegate

open class BridgeItem : BridgeItemContract, Toggle, BridgeBase {
	// Content members are forwarded to the shared delegate; the rest are overridable defaults.
	private val delegate = BridgeDelegate.DEFAULT

	override fun icon(): Drawable? = delegate.icon()
	override fun title(): String = delegate.title()
	override fun description(): String = delegate.description()
	override fun subtitle(): String = delegate.subtitle()
	override fun getName(): String = delegate.getName()
	override fun flag(): Boolean = delegate.flag()
	override fun isPinned(): Boolean = delegate.isPinned()
	override fun isSelected(): Boolean = delegate.isSelected()
	override fun isRemovable(): Boolean = delegate.isRemovable()
	override fun refresh() {
		delegate.refresh()
	}
	override fun clearState() {
		delegate.clearState()
	}

	/**
	 * Every can* check returns false, so a subclass that enables a capability must override both
	 * the check and its setter or callback.
	 */
	override fun canOpen(): Boolean = false
	override fun canDouble(): Boolean = false
	override fun canShow(): Boolean = false
	override fun canDisplay(): Boolean = false
	override fun canPress(): Boolean = false
	override fun canTurnOn(): Boolean = false
	/**
	 * This is the only default here that returns true.
	 */
	override fun isEnabled(): Boolean = true
	override fun getMode(): Int = 2
	override fun getStyle(): Int = 2
	/**
	 * These setters and callbacks store nothing, so a value passed in is never reflected by the
	 * matching can* query.
	 */
	override fun setOpen(isOpen: Boolean) {}
	override fun setDouble(isDouble: Boolean) {}
	override fun onOpenChanged(isOpen: Boolean) {}
	override fun onDoubleChanged(isDouble: Boolean) {}
	override fun setShow(isShow: Boolean) {}
	override fun setDisplay(isDisplay: Boolean) {}
	override fun updateOpen(isOpen: Boolean) {}
	override fun setPress(press: Int) {}
	override fun onPressChanged(press: Int) {}
	override fun onEnter() {}
	override fun onLeave() {}
	/**
	 * The listener is dropped, which matches canDragMove returning false.
	 */
	override fun setOnDragMoveListener(onDragMoveListener: OnDragMoveListener?) {}
	override fun canDragMove(): Boolean = false
	override fun getDefault(): Boolean = false
	override fun setOn(isOn: Boolean) {}
}
