package com.oplus.games;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oplus.games.core.cdorouter.CdoRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.profile.UriHandler;

/** The zoom window's jump page hands its link to the router, and a link no handler takes goes to the home page. */
@RunWith(RobolectricTestRunner.class)
public class ZoomWindowJumpActivityTest {

    @Test
    public void unknownLinkFallsBackToHome() {
        List<String> seen = new ArrayList<>();
        CdoRouter.addHandler(new UriHandler() {
            @Override
            public boolean handleUri(android.content.Context context, String url, Map<String, String> params) {
                seen.add(url + "|" + (params != null ? params.get("code") : null));
                return url.startsWith("opap://games/main/home");
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomWindowJumpActivity.class)
                .putExtra("url", "nowhere://page").putExtra("code", 3).putExtra("expo_type", "zoom");
        ActivityController<ZoomWindowJumpActivity> controller =
                Robolectric.buildActivity(ZoomWindowJumpActivity.class, intent).create();
        assertTrue(seen.contains("nowhere://page|3"));
        // the home link goes to the first handler that takes it: the app's router opens a screen, or this one sees it
        assertTrue(seen.contains("opap://games/main/home|null")
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        controller.start().resume().pause().stop();
        assertTrue(controller.get().isFinishing());
    }
}
