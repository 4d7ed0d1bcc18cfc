package com.oplus.games.explore.remote.request

import com.heytap.cdo.reddot.domain.common.RedPointConfigWrapDto
import com.oplus.games.explore.entity.RedPointEntity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The red point request sends the held task versions, in list order, to the red dot address. */
@RunWith(RobolectricTestRunner::class)
class RedPointRequestTest {

    @Test
    fun bodyCarriesOneVersionPerHeldPoint() {
        val points = mutableListOf(RedPointEntity("inbox", 3, 1, 11), RedPointEntity("forum_tab", 7, 2, 12))
        val request = RedPointRequest(points)
        // The body was built at construction: a point added later is not sent.
        points.add(RedPointEntity("late", 1, 1, 13))

        val infos = JSONObject(String(request.requestBody.content)).getJSONArray("redPointVersionInfos")
        assertEquals(2, infos.length())
        assertEquals(11L, infos.getJSONObject(0).getLong("taskId"))
        assertEquals(3L, infos.getJSONObject(0).getLong("taskVersion"))
        assertEquals(12L, infos.getJSONObject(1).getLong("taskId"))
        assertEquals(7L, infos.getJSONObject(1).getLong("taskVersion"))
        assertTrue(request.url.endsWith("/games/reddot/v2"))
        assertEquals(RedPointConfigWrapDto::class.java, request.resultDtoClass)
    }
}
