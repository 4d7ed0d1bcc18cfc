package com.oplus.games.inithelper

import android.app.Application
import com.heytap.cdo.component.service.ServiceRegistry
import com.oplus.games.core.SharedPrefUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.oplus.games.core.comp.AppInitializer as IAppInit

/** The start's init services, found through the router, and the version migration after them. */
@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    class Recorder : IAppInit {
        override fun initMainProcess(app: Application, flavor: String, vararg args: String) {
            calls += "main:$flavor"
        }

        override fun initOtherProcess(app: Application, flavor: String, vararg args: String) {
            calls += "other:$flavor"
        }

        override fun migrate(oldVersion: Long, newVersion: Long) {
            calls += "migrate:$oldVersion->$newVersion"
        }
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        calls.clear()
        app = RuntimeEnvironment.getApplication()
        ServiceRegistry.register(IAppInit::class.java, "recorder", Recorder::class.java, true)
    }

    @Test
    fun mainProcessRunsTheServicesThenMigratesAnUpgrade() {
        // the manifest's version code is 41000091: 41000 once the last three digits are dropped
        SharedPrefUtil.setCurrentVersion(app, 40_900_000)
        AppInitializer().onCreate(app, true)
        assertEquals(listOf("main:oosExpOneplusSign", "migrate:40900->41000"), calls)
        assertEquals(41_000_091L, SharedPrefUtil.getCurrentVersion(app))
    }

    @Test
    fun noMigrationForABuildOfTheSameVersionOrInAnotherProcess() {
        SharedPrefUtil.setCurrentVersion(app, 41_000_050)
        AppInitializer().onCreate(app, true)
        assertEquals(listOf("main:oosExpOneplusSign"), calls)
        assertEquals(41_000_091L, SharedPrefUtil.getCurrentVersion(app))

        calls.clear()
        SharedPrefUtil.setCurrentVersion(app, 40_900_000)
        AppInitializer().onCreate(app, false)
        assertEquals(listOf("other:oosExpOneplusSign"), calls)
    }

    @Test
    fun anotherProcessStartedFirstLeavesTheMigrationToTheMainProcess() {
        SharedPrefUtil.setCurrentVersion(app, 40_900_000)
        AppInitializer().onCreate(app, false)
        AppInitializer().onCreate(app, true)
        assertEquals(listOf("other:oosExpOneplusSign", "main:oosExpOneplusSign", "migrate:40900->41000"), calls)
    }

    companion object {
        val calls = mutableListOf<String>()
    }
}
