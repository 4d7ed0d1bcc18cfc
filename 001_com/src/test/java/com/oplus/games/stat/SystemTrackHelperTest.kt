package com.oplus.games.stat

import org.robolectric.RuntimeEnvironment
import com.heytap.global.community.dto.res.ConfigDto
import com.heytap.global.community.dto.res.EventDto
import com.oplus.games.core.AppConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemTrackHelperTest {

    @Before
    fun setUp() {
        AppConfig.setContext(RuntimeEnvironment.getApplication())
    }

    private fun config(poplus: String, vararg events: Pair<String, String>) = ConfigDto().apply {
        this.poplus = poplus
        this.events = events.map { (tag, id) -> EventDto().apply { this.tag = tag; this.id = id } }
    }

    @Test
    fun theStoredConfigSwitchesTrackingAndNamesTheTrackedEvents() {
        assertFalse(SystemTrackHelper.isSystemTrackEnable)
        SystemTrackHelper.setConfig(config("1", "10_1002" to "10_1002_001"))
        assertTrue(SystemTrackHelper.isSystemTrackEnable)
        assertTrue(SystemTrackHelper.isEventTracked("10_1002", "10_1002_001"))
        assertFalse(SystemTrackHelper.isEventTracked("10_1002", "10_1002_002"))
        // only the exact "1" turns tracking on; a null config keeps the stored one
        SystemTrackHelper.setConfig(config("true"))
        SystemTrackHelper.setConfig(null)
        assertFalse(SystemTrackHelper.isSystemTrackEnable)
        assertFalse(SystemTrackHelper.isEventTracked("10_1002", "10_1002_001"))
    }
}
