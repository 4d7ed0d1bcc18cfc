package com.oplus.games;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oplus.games.core.cdorouter.CdoRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.profile.UriHandler;

/** The zoom window's jump page hands its link with its code to the router, and finishes once it leaves the screen. */
@RunWith(RobolectricTestRunner.class)
public class ZoomWindowJumpActivityTest {

    @Test
    public void linkGoesToTheRouterAndThePageFinishes() {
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
        controller.start().resume().pause().stop();
        assertTrue(controller.get().isFinishing());
    }
}
