package com.oplus.games.explore.main

import android.os.Looper
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.explore.ApplicationInitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The explore bar shows the main tabs (module 20) of the cached bar structure before the server answers. */
@RunWith(RobolectricTestRunner::class)
class ExploreViewModelTest {

    @Test
    fun cachedMainTabsAreShown() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationInitMain.app = app
        SharedPrefUtil.setIxreTec(
            app,
            """{"modules":[{"code":5,"views":[{"title":"Other"}]},""" +
                """{"code":20,"views":[{"pageType":3,"pageCode":7,"viewId":12,"title":"News","path":"/news","isDefault":true},""" +
                """{"pageType":1,"viewId":13}]}]}"""
        )

        val model = ExploreViewModel()
        model.loadTabs()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = model.getTabs().value!!
        assertEquals(2, tabs.size)
        assertEquals("News", tabs[0].title)
        assertEquals("/news", tabs[0].path)
        assertTrue(tabs[0].default)
        assertEquals(3, tabs[0].extras.getInt("tab_type"))
        assertEquals(12L, tabs[0].extras.getLong("tab_id"))
        assertEquals("", tabs[1].title)
    }
}
