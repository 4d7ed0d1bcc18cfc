package com.oplus.games.explore.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.core.cdorouter.RouterUrlBuilder;
import com.oplus.games.explore.ExploreTestServer;
import com.oplus.games.explore.IdleUntilKt;

import router.ExpRouter;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The explore web page: the {@code /web/home} route opens it with its page, and the page's calls
 * reach the native APIs (through the JS bridge's {@code _jsBridge} and the hybrid prompt) and their
 * answers go back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreWebPageTest {
    /** Its own query carries an encoded "+", which reaches the page as it is. */
    private static final String PAGE = "http://localhost/games/post.html?tid=7&tag=C%2B%2B";

    private HybridWebViewActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/web/home", "url=" + Uri.encode(PAGE)), null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HybridWebViewActivity.class.getName(), started.getComponent().getClassName());
        Intent intent = new Intent(app, HybridWebViewActivity.class).putExtras(started.getExtras());
        return Robolectric.buildActivity(HybridWebViewActivity.class, intent).setup().get();
    }

    private static String newCall(WebView view, String method, String args, String callbackId) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("_jsBridge");
        Method newCall = bridge.getClass().getMethod("newCall", String.class, String.class, String.class);
        return (String) newCall.invoke(bridge, method, args, callbackId);
    }

    @Test
    public void theRouteOpensThePage() {
        HybridWebViewActivity activity = open();

        assertEquals(PAGE, activity.getUrl());
        assertEquals(PAGE, shadowOf(activity.getWebView().getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void aPostDetailLinkOpensThePostPage() {
        Application app = RuntimeEnvironment.getApplication();
        // A post of type 0 (/thread/dt) opens the post detail route, which hands its page over as "web".
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/thread/dt", "type=0&tid=7&web=" + Uri.encode(PAGE)), null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HybridWebViewActivity.class.getName(), started.getComponent().getClassName());
        Intent intent = new Intent(app, HybridWebViewActivity.class).putExtras(started.getExtras());
        HybridWebViewActivity activity = Robolectric.buildActivity(HybridWebViewActivity.class, intent).setup().get();

        assertEquals(PAGE, activity.getUrl());
        assertEquals(PAGE, shadowOf(activity.getWebView().getSystemWebView()).getLastLoadedUrl());
    }

    @Test
    public void thePageCallsReachTheNativeApisAndAreAnswered() throws Exception {
        HybridWebViewActivity activity = open();
        WebView view = activity.getWebView().getSystemWebView();

        // appJsBridge.callApi('setPraiseInfo', ...), then 'getPraiseInfo' with a callback.
        newCall(view, "setPraiseInfo", "{\"id\":\"7\",\"state\":1,\"num\":12}", "");
        shadowOf(Looper.getMainLooper()).idle();
        newCall(view, "getPraiseInfo", "{\"id\":\"7\"}", "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:appJsBridge.dispatchResult('cb_1',"));
        String answer = script.replace("\\\"", "\"");
        assertTrue(script, answer.contains("{\"id\":\"7\",\"num\":12,\"state\":1}"));

        // The hybrid prompt: a local page's getEnv call is answered by the native account API.
        JsPromptResult local = new JsPromptResult(result -> { });
        view.getWebChromeClient().onJsPrompt(view, "file:///android_asset/index.html",
                "{\"method\":\"getEnv\",\"args\":{\"key\":\"isLogin\"}}", "", local);
        assertEquals("false", local.getStringResult());
        // A page off the white list gets no answer.
        JsPromptResult remote = new JsPromptResult(result -> { });
        view.getWebChromeClient().onJsPrompt(view, PAGE, "{\"method\":\"getEnv\",\"args\":{\"key\":\"isLogin\"}}", "", remote);
        assertNull(remote.getStringResult());

        // The page's title reaches the screen through the native UI API.
        view.getWebChromeClient().onReceivedTitle(view, "Post 7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Post 7", activity.getTitle().toString());
    }

    @Test
    public void leavingAnH5GameSubmitsItsLevelScore() throws Exception {
        ExploreTestServer server = new ExploreTestServer(Collections.emptyMap());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // My games starts an H5 game through the "launcher_h5_game" route.
            ExpRouter.callMethod("launcher_h5_game", app, "com.h5.game", "http://localhost/h5/game.html", new HashMap<String, String>());
            Intent started = shadowOf(app).getNextStartedActivity();
            Intent intent = new Intent(app, HybridWebViewActivity.class).putExtras(started.getExtras());
            ActivityController<HybridWebViewActivity> game = Robolectric.buildActivity(HybridWebViewActivity.class, intent).setup();
            WebView view = game.get().getWebView().getSystemWebView();
            newCall(view, "submitScoreCP", "{\"pkgName\":\"com.h5.game\",\"type\":\"levelCompleted\",\"score\":42,\"level\":3}", "");

            // The user leaves the game: the level's score reaches the server.
            game.pause().stop().destroy();
            IdleUntilKt.idleUntil(() -> server.getBodies().containsKey("/games/mini/score"));
            String body = server.getBodies().get("/games/mini/score");
            assertNotNull(server.getPaths().toString(), body);
            assertTrue(body, body.contains("\"pkgName\":\"com.h5.game\"") && body.contains("\"score\":42"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theLocalHostServesOnlyTheLocalWebFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File script = new File(app.getFilesDir(), TemplateInitTransaction.HTML_DIR + "/main.js");
        script.getParentFile().mkdirs();
        Files.write(script.toPath(), "var a = 1;".getBytes());
        File other = new File(app.getFilesDir(), "account.txt");
        Files.write(other.toPath(), "token".getBytes());

        assertNotNull(JsBridgeManager.INSTANCE.interceptLocalRequest(localRequest(script)));
        assertNull(JsBridgeManager.INSTANCE.interceptLocalRequest(localRequest(other)));
    }

    /** A page's request for the given file on the local host, as "https://localres/<path>". */
    private static WebResourceRequest localRequest(File file) {
        Uri url = Uri.parse("https://" + JsBridgeManager.LOCAL_FILE_HOST + file.getAbsolutePath());
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
