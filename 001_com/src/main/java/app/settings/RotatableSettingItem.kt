/*
 * A Toggle setting that also accepts a listener for rotate events.
 */
package app.settings

import bridge4.Toggle

interface RotatableSettingItem : Toggle {
    fun setOnRotateListener(onRotateListener: OnRotateListener)
}
