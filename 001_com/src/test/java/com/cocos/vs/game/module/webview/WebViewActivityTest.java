package com.cocos.vs.game.module.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The instant games' web page screen opens the page it is started with. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void screenLoadsItsPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://localhost/cocos/rules.html";
        WebViewActivity.start(caller, url);
        Intent started = shadowOf(caller).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        assertEquals(url, shadowOf(activity.webView.getSystemWebView()).getLastLoadedUrl());
    }
}
