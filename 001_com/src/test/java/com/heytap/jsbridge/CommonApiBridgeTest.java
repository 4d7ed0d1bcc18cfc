package com.heytap.jsbridge;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.heytap.jsbridge.common.api.CommonApiDelegate;
import com.heytap.jsbridge.common.api.DefaultJsApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The page's common API calls reach {@code CommonApiDelegate}, which hands them to the host's
 * {@code DefaultJsApi}, and the answers go back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonApiBridgeTest {

    @Test
    public void commonApiCallsReachTheDefaultApiAndAnswerThePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        JsBridgeCallTest.FakePage page = new JsBridgeCallTest.FakePage("https://games.example.com/index.html");
        BridgeCore core = new JsBridgeClient.Builder().setWebViewProxy(page).setExecutor(Runnable::run).build().getCore();
        core.addInterface(new CommonApiDelegate(new DefaultJsApi(null)));

        // copyToClipboard is DefaultJsApi's setClipboardText under the page's name.
        page.newCall("commonApiDelegate.copyToClipboard", "{\"text\":\"hello\"}", "cb_copy");
        ClipboardManager clipboard = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.newCall("commonApiDelegate.getClipboardText", "undefined", "cb_clip");
        assertEquals("hello", page.answerTo("cb_clip").getString("data"));

        page.newCall("commonApiDelegate.getLocaleInfo", "undefined", "cb_locale");
        JSONObject locale = page.answerTo("cb_locale").getJSONObject("data");
        Locale expected = app.getResources().getConfiguration().getLocales().get(0);
        assertEquals(expected.getLanguage(), locale.getString("language"));

        // DefaultJsApi has no update check: the fallback, 0 ("parameter error"), answers.
        page.newCall("commonApiDelegate.checkUpdateStatus", "{\"pkg\":\"a.b\",\"version\":1}", "cb_up");
        assertEquals(0, page.answerTo("cb_up").getInt("data"));
    }
}
