package com.oplus.games.db

import database.DatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The database that the start registers, as the statistics upload and the DAOs reach it. */
@RunWith(RobolectricTestRunner::class)
class GamesDbConfigTest {

    @Test
    fun theRegisteredConfigOpensTheAppDatabaseWithItsTables() {
        // GamesApplication registers it at the start
        assertTrue(DatabaseProvider.getHelper() is AppDatabaseHelper)
        val db = DatabaseProvider.getHelper()!!.getDatabase()
        val tables = db.rawQuery("select name from sqlite_master where type = ?", arrayOf("table")).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        assertTrue(tables.toString(), tables.containsAll(
            listOf("app_list", "sort_app", "h5_app", "always_competition_app", "install_withe_list", "game_shock")))
        assertEquals(3, db.version)
    }
}
