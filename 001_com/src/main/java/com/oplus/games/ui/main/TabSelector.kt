/*
 * Keeps an ordered list of tab identifiers and a selected position, and turns that position into
 * an identifier clamped to the list's bounds. Equality and hash use only the identifier list, so
 * the selected index plays no part in them.
 */
package com.oplus.games.ui.main

class TabSelector {

    var selectedIndex = 0
    val tabIdentifiers: MutableList<Int> = mutableListOf()

    val selectedTab: Int
        get() = if (tabIdentifiers.size > 0) {
            // An out-of-range index snaps to the nearest end: with three tabs, index 5 gives
            // tabIdentifiers[2] and -1 gives tabIdentifiers[0].
            val index = selectedIndex.coerceAtLeast(0).coerceAtMost(tabIdentifiers.size - 1)
            tabIdentifiers[index]
        } else {
            INVALID_TAB_IDENTIFIER
        }

    override fun equals(other: Any?): Boolean {
        if (other !is TabSelector) {
            return false
        }
        if (tabIdentifiers.size != other.tabIdentifiers.size) {
            return false
        }
        for (i in tabIdentifiers.indices) {
            if (tabIdentifiers[i] != other.tabIdentifiers[i]) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var code = 0
        for (tabIdentifier in tabIdentifiers) {
            code += tabIdentifier.hashCode()
        }
        return code
    }

    companion object {
        const val INVALID_TAB_IDENTIFIER = -1
    }

}
