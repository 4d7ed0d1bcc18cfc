/*
 * Operable item with icon, label and operate state; the getters default to an empty string, not
 * selected and operable.
 */
package bridge.view

import android.graphics.drawable.Drawable
import bridge4.Named

interface OperateView : Named {

    fun getIconUrl(): String = ""

    fun setIconUrl(icon: String)

    fun setDrawable(icon: Drawable)

    fun getLabel(): CharSequence = ""

    /**
     * The default ignores the label, so getLabel stays empty unless it is overridden too.
     */
    fun setLabel(label: CharSequence) {}

    fun isSelected(): Boolean = false

    fun isOperate(): Boolean = true

    fun setOperate(operate: Boolean)

    /**
     * Returns an OperateView, allowing chained calls.
     */
    fun setPkgName(pkgName: String): OperateView
}
