/*
 * Implements BridgeContract by forwarding eleven overrides, including apply and refresh, to the
 * BridgeDelegate object. describePackage, isOn, isPackageExcluded, notifyEntity and setOn are
 * answered inside this class and never consult the delegate.
 */
package app.bridge3

import android.graphics.drawable.Drawable
import bridge4.Toggle
import bridgecore.BridgeBase
import bridgecore.BridgeDelegate

/**
 * The class is open, so subclasses may override both the forwarded and the locally answered
 * methods.
 */
open class BridgeImpl : BridgeContract, Toggle, BridgeBase {

    /**
     * This single reference holds the BridgeDelegate object, and every forwarding override calls
     * through it.
     */
    private val delegate = BridgeDelegate

    override fun apply() {
        delegate.apply()
    }

    override fun describePackage(packageName: String?): String {
        return ""
    }

    override fun getButton(): Drawable? {
        return delegate.getButton()
    }

    override fun getDescription(): String {
        return delegate.getDescription()
    }

    override fun getFlag(): Boolean {
        return delegate.getFlag()
    }

    override fun getName(): String {
        return delegate.getName()
    }

    override fun getSummary(): String {
        return delegate.getSummary()
    }

    override fun getTitle(): String {
        return delegate.getTitle()
    }

    override fun isAllowed(): Boolean {
        return delegate.isAllowed()
    }

    override fun isEnabled(): Boolean {
        return delegate.isEnabled()
    }

    override fun isOn(): Boolean {
        return false
    }

    override fun isPackageExcluded(pkgName: String): Boolean {
        return false
    }

    override fun isSupported(): Boolean {
        return delegate.isSupported()
    }

    override fun notifyEntity(entity: String?) {

    }

    override fun refresh() {
        delegate.refresh()
    }

    override fun setOn(isOn: Boolean) {
    }

}
