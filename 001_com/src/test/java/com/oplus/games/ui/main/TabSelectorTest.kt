package com.oplus.games.ui.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TabSelectorTest {

    private fun selector(vararg tabs: Int) = TabSelector().apply { tabIdentifiers.addAll(tabs.toList()) }

    @Test
    fun anOutOfRangeIndexIsClampedToTheTabs() {
        val tabs = selector(7, 9)
        tabs.selectedIndex = 5
        assertEquals(9, tabs.selectedTab)
        tabs.selectedIndex = -2
        assertEquals(7, tabs.selectedTab)
        assertEquals(TabSelector.INVALID_TAB_IDENTIFIER, selector().selectedTab)
    }

    @Test
    fun equalityComparesTheTabsInOrderOnly() {
        val a = selector(1, 2).apply { selectedIndex = 0 }
        val b = selector(1, 2).apply { selectedIndex = 1 }
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, selector(2, 1))
    }
}
