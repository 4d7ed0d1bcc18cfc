package com.oplus.games.mygames.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time helpers of my games and its data report. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void theStartOfADayIsLocalMidnight() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 2024-03-10 10:00 in Shanghai (UTC+8); its day starts at 2024-03-09 16:00 UTC
            assertEquals(1710000000000L, TimeUtils.startOfDay(1710036000000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
