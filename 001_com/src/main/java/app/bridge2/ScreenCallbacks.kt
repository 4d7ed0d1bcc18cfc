/*
 * Lifecycle hooks (attach, detach, refresh) for a screen that is also an ItemGroup.
 */
package app.bridge2

import bridge4.ItemGroup

interface ScreenCallbacks : ItemGroup {
    fun onAttach()

    fun onDetach()

    fun refresh()
}
