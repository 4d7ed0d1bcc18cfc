package com.heytap.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.heytap.jsbridge.common.PermissionInterceptor;
import com.heytap.jsbridge.common.WhiteListManager;
import com.heytap.jsbridge.common.WhiteListPermissionModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page's call goes through the {@code _jsBridge} interface (what the injected
 * {@code appJsBridge.callApi} calls) or an {@code appJsBridge://} URL, reaches the named method of an
 * interface object, passes the permission check, and its answer is returned and dispatched back to
 * the page through {@code appJsBridge.dispatchResult}.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeCallTest {

    /** The page side: records the scripts the bridge evaluates and the interfaces it adds. */
    static class FakePage implements WebViewProxy {
        final List<String> scripts = new ArrayList<>();
        final Map<String, Object> interfaces = new HashMap<>();
        final String url;

        FakePage(String url) { this.url = url; }

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public Object getWebView() { return null; }
        @Override public String getUrl() { return url; }
        @Override public void addJavascriptInterface(Object o, String name) { interfaces.put(name, o); }
        @Override public void removeJavascriptInterface(String name) { interfaces.remove(name); }
        @Override public void evaluateJavascript(String script, ResultCallback callback) {
            scripts.add(script);
            if (callback != null) callback.onResult("null");
        }

        /** What {@code _jsBridge.newCall(method, parameters, callbackId)} returns to the page. */
        String newCall(String method, String parameters, String callbackId) throws Exception {
            Object bridge = interfaces.get("_jsBridge");
            Method newCall = bridge.getClass().getMethod("newCall", String.class, String.class, String.class);
            assertNotNull("newCall must be visible to the page", newCall.getAnnotation(JavascriptInterface.class));
            return (String) newCall.invoke(bridge, method, parameters, callbackId);
        }

        /** The answer that appJsBridge.dispatchResult(callbackId, ..., true) got. */
        JSONObject answerTo(String callbackId) throws Exception {
            String prefix = "javascript:appJsBridge.dispatchResult('" + callbackId + "',";
            for (String s : scripts) {
                if (s.startsWith(prefix) && s.endsWith(",true);")) {
                    String arg = s.substring(prefix.length(), s.length() - ",true);".length());
                    return new JSONObject(arg.startsWith("'") ? unquote(arg) : arg);
                }
            }
            throw new AssertionError("no answer dispatched to " + callbackId + " in " + scripts);
        }

        private static String unquote(String literal) {
            StringBuilder b = new StringBuilder();
            for (int i = 1; i < literal.length() - 1; i++) {
                char c = literal.charAt(i);
                if (c == '\\') {
                    c = literal.charAt(++i);
                    if (c == 'n') c = '\n';
                    else if (c == 'r') c = '\r';
                    else if (c == 'u') { c = (char) Integer.parseInt(literal.substring(i + 1, i + 5), 16); i += 4; }
                }
                b.append(c);
            }
            return b.toString();
        }
    }

    @JsName("game")
    public static class GameApi {
        final List<String> calls = new ArrayList<>();

        public String greet(@ParamName("name") String name, @ParamName("times") int times) {
            calls.add("greet " + name + " " + times);
            return String.join(",", Collections.nCopies(times, "hi " + name));
        }

        @Permission(2)
        public String secret() {
            calls.add("secret");
            return "s3cret";
        }

        public String boom() {
            throw new IllegalStateException("disk full");
        }

        @ApiLevel(ThreadMode.WORKER)
        public void load(@ParamName("id") String id, Dispatcher dispatcher) {
            calls.add("load " + id);
            dispatcher.onSuccess("loaded " + id);
        }
    }

    private final GameApi api = new GameApi();
    private BridgeCore core;

    private FakePage open(String url, Interceptor2... interceptors) {
        FakePage page = new FakePage(url);
        JsBridgeClient.Builder builder = new JsBridgeClient.Builder()
                .setWebViewProxy(page)
                .setExecutor(Runnable::run);
        for (Interceptor2 i : interceptors) builder.addInterceptor(i);
        core = builder.build().getCore();
        core.addInterface(api);
        return page;
    }

    private static void whiteList(String host, int level, String... methods) {
        WhiteListPermissionModel model = new WhiteListPermissionModel();
        model.setHost(host);
        model.setLevel(level);
        model.setMethods(methods.length == 0 ? null : Arrays.asList(methods));
        WhiteListManager.getInstance().setWhiteList(Collections.singletonList(model));
    }

    @After
    public void tearDown() {
        WhiteListManager.getInstance().setWhiteList(null);
    }

    @Test
    public void callReachesNamedMethodAndAnswerGoesBackToPage() throws Exception {
        FakePage page = open("https://games.example.com/index.html");

        // appJsBridge.callApi('game.greet', {name:'Ann', times:2}, cb)
        JSONObject returned = new JSONObject(page.newCall("game.greet", "{\"name\":\"Ann\",\"times\":2}", "cb_1"));
        assertEquals("[greet Ann 2]", api.calls.toString());
        assertEquals(0, returned.getInt("code"));
        assertEquals("hi Ann,hi Ann", returned.getString("data"));
        JSONObject answer = page.answerTo("cb_1");
        assertEquals(0, answer.getInt("code"));
        assertEquals("hi Ann,hi Ann", answer.getString("data"));

        // The same call as an appJsBridge:// URL.
        String data = URLEncoder.encode("{\"name\":\"Bo\",\"times\":1}", "UTF-8");
        core.getRequest("appJsBridge://game.greet?callback=cb_2&data=" + data).execute();
        assertEquals("[greet Ann 2, greet Bo 1]", api.calls.toString());
        assertEquals("hi Bo", page.answerTo("cb_2").getString("data"));
    }

    @Test
    public void dispatcherAnswerOfWorkerMethodReachesPage() throws Exception {
        FakePage page = open("https://games.example.com/index.html");

        page.newCall("game.load", "{\"id\":\"42\"}", "cb_load");

        assertEquals("[load 42]", api.calls.toString());
        JSONObject answer = page.answerTo("cb_load");
        assertEquals(0, answer.getInt("code"));
        assertEquals("loaded 42", answer.getString("data"));
    }

    @Test
    public void permissionCheckDeniesOrAllowsByWhiteList() throws Exception {
        FakePage page = open("https://games.example.com/index.html", new PermissionInterceptor());

        // The page's host is listed below the method's level, and the entry names no methods.
        whiteList("example.com", 1);
        JSONObject denied = new JSONObject(page.newCall("game.secret", "undefined", "cb_d"));
        assertEquals(500, denied.getInt("code"));
        assertEquals("permission deny!", denied.getString("message"));
        assertEquals("permission deny!", page.answerTo("cb_d").getString("message"));
        assertTrue(api.calls.isEmpty());
        // A level-0 method stays open to the same page.
        assertEquals(0, new JSONObject(page.newCall("game.greet", "{\"name\":\"A\",\"times\":1}", "")).getInt("code"));

        whiteList("example.com", 1, "secret");
        assertEquals("s3cret", new JSONObject(page.newCall("game.secret", "undefined", "")).getString("data"));

        whiteList("example.com", 2);
        page.newCall("game.secret", "undefined", "cb_a");
        assertEquals("s3cret", page.answerTo("cb_a").getString("data"));

        // A page on a host outside the list is refused.
        FakePage other = open("https://evil.test/index.html", new PermissionInterceptor());
        assertEquals("permission deny!", new JSONObject(other.newCall("game.secret", "undefined", "")).getString("message"));
        assertEquals("[greet A 1, secret, secret]", api.calls.toString());
    }

    @Test
    public void pageWithoutHttpOrFileUrlIsRefusedPermittedMethods() throws Exception {
        whiteList("example.com", 2);
        FakePage blank = open("about:blank", new PermissionInterceptor());
        assertEquals("permission deny!", new JSONObject(blank.newCall("game.secret", "undefined", "")).getString("message"));
        FakePage noUrl = open(null, new PermissionInterceptor());
        assertEquals("permission deny!", new JSONObject(noUrl.newCall("game.secret", "undefined", "")).getString("message"));
        assertTrue(api.calls.isEmpty());
    }

    @Test
    public void errorsAreAnsweredToThePage() throws Exception {
        FakePage page = open("https://games.example.com/index.html");

        // Unknown method: the newCall result tells the page.
        assertEquals(404, new JSONObject(page.newCall("game.nosuch", "undefined", "cb_x")).getInt("code"));

        // Parameters that fit no overload: refused before the method runs.
        JSONObject bad = new JSONObject(page.newCall("game.greet", "{\"name\":\"Ann\",\"times\":\"many\"}", "cb_b"));
        assertEquals(404, bad.getInt("code"));
        assertTrue(bad.getString("message"), bad.getString("message").contains("String greet(String name, int times)"));
        assertTrue(api.calls.isEmpty());

        // The method throws: its message reaches the page's callback.
        assertEquals("disk full", new JSONObject(page.newCall("game.boom", "undefined", "cb_boom")).getString("message"));
        JSONObject answer = page.answerTo("cb_boom");
        assertEquals(500, answer.getInt("code"));
        assertEquals("disk full", answer.getString("message"));
    }
}
