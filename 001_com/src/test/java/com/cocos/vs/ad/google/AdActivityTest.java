package com.cocos.vs.ad.google;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad screen asked for an ad closes, as no ad is served. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void adScreenClosesWithoutAnAd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("gameId", "7").putExtra("adType", "1");
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
