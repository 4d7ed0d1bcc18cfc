package com.ixlalor.gamespace.manager

import com.ixlalor.gamespace.utils.GameSpacePrefStore
import com.nearme.common.util.AppUtil
import com.oplus.games.core.AppContextHolder
import com.oplus.games.db.InstallWhiteListDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The online config lists, restored from prefs, land in the app database's tables. */
@RunWith(RobolectricTestRunner::class)
class OnlineConfigManagerTest {

    @Test
    fun storedListsAreSavedOnceIntoTheAppDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // as GamesApplication.attachBaseContext does
        AppUtil.setApplicationContext(app)
        AppContextHolder.init(app)
        GameSpacePrefStore.putString(app, "silent_install_white_list", "[\"sig-a\"]")
        GameSpacePrefStore.putString(app, "add_to_game_space_list", "[\"com.example.game\",\"com.example.game\"]")

        OnlineConfigManager.getInstance(app).applyConfigLists()

        val dao = InstallWhiteListDao.getInstance(app)
        assertTrue(dao.installAppWhiteList.contains("sig-a"))
        assertEquals(1, dao.addToGameSpaceAppList.count { it == "com.example.game" })
    }
}
