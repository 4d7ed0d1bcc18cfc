package com.oplus.compat;

import static org.junit.Assert.assertEquals;

import com.oplus.compat.provider.DownloadsNativeOplusCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A compat call answers from the platform: the download provider's status rules. */
@RunWith(RobolectricTestRunner.class)
public class CompatNativeTest {

    @Test
    public void downloadStatusFollowsThePlatform() {
        assertEquals(true, DownloadsNativeOplusCompat.isStatusSuccessCompat(200));
        assertEquals(true, DownloadsNativeOplusCompat.isStatusCompletedCompat(404));
        assertEquals(false, DownloadsNativeOplusCompat.isStatusSuccessCompat(404));
        assertEquals(false, DownloadsNativeOplusCompat.isStatusCompletedCompat(192));
    }
}
