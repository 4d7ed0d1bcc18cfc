package com.oplus.games.db

import com.nearme.common.util.AppUtil
import database.DatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database that the start registers, as the statistics upload and the DAOs reach it. */
@RunWith(RobolectricTestRunner::class)
class GamesDbConfigTest {

    @Test
    fun theRegisteredConfigOpensTheAppDatabaseWithItsTables() {
        // as GamesApplication.attachBaseContext does before anything else
        AppUtil.setApplicationContext(RuntimeEnvironment.getApplication())
        assertNull(DatabaseProvider.getHelper())
        DatabaseProvider.register(GamesDbConfig())
        val db = DatabaseProvider.getHelper()!!.getDatabase()
        val tables = db.rawQuery("select name from sqlite_master where type = ?", arrayOf("table")).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        assertTrue(tables.toString(), tables.containsAll(
            listOf("app_list", "sort_app", "h5_app", "always_competition_app", "install_withe_list", "game_shock")))
        assertEquals(3, db.version)
    }
}
