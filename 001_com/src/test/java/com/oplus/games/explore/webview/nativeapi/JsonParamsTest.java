package com.oplus.games.explore.webview.nativeapi;

import static org.junit.Assert.assertArrayEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fields that the explore web page's native API calls read from their JSON. */
@RunWith(RobolectricTestRunner.class)
public class JsonParamsTest {

    @Test
    public void aUrlArrayIsReadAsItsUrls() throws Exception {
        JSONObject json = new JSONObject("{\"url\":[\"https://a.example/1\",\"https://a.example/2\"]}");

        assertArrayEquals(new String[]{"https://a.example/1", "https://a.example/2"}, JsonParams.getUrlArray(json));
    }
}
