/*
 * Carries one JavaScript ajax request from the hybrid page through HybridApp and reports the
 * outcome back to the page. A caller sets the URL, and optionally a body, then calls execute or
 * executeWithoutBody. The object passes itself as the callback, and onSuccess or onError turns the
 * result into a gamesRequest.setProperties(...) script run through the bridge. The bridge's entry
 * for requestId is removed on every completion path, and abort suppresses the script.
 */
package jsbridge;

import android.text.TextUtils;

import lanrelin.core.Callback;

import com.nearme.common.util.StringUtils;
import com.nearme.lanrelin.jsbridge.HybridBridge;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

import hybrid.HybridApp;

public class JsAjaxRequest implements Callback<String> {
    /**
     * Matches the XMLHttpRequest DONE ready state, so every report marks the request as finished.
     */
    private static final int READY_STATE_DONE = 4;
    /**
     * 网络请求客户端
     */
    private HybridApp client;

    /**
     * 桥接器
     */
    private HybridBridge bridge;
    private int requestId;

    private String body;

    private String url;

    private boolean aborted;

    public JsAjaxRequest(HybridApp client, HybridBridge bridge, int requestId) {
        this.client = client;
        this.bridge = bridge;
        this.requestId = requestId;
    }

    /**
     * For example, status 500 with text "request pageError" and id 7 yields
     * gamesRequest.setProperties({...}), whose JSON holds id 7, readyState 4, status 500 and that
     * text. The finally block removes the request even when it is aborted or JSON building fails.
     */
    private void sendStatus(int status, String statusText) {
        try {
            if (aborted) {
                return;
            }
            JSONObject response = new JSONObject();
            response.put("id", requestId);
            response.put("readyState", READY_STATE_DONE);
            response.put("status", status);
            response.put("statusText", statusText);
            StringBuilder stringBuilder = StringUtils.getThreadSafeStringBuilder();
            stringBuilder.append("gamesRequest.setProperties").append('(').append(response.toString()).append(')');
            bridge.evaluateJavascript(stringBuilder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            bridge.removeRequest(requestId);
        }
    }

    /**
     * Same shape as sendStatus, but it carries responseText and no status field.
     */
    private void sendResponse(String statusText, String responseText) {
        try {
            if (aborted) {
                return;
            }
            JSONObject response = new JSONObject();
            response.put("id", requestId);
            response.put("readyState", READY_STATE_DONE);
            response.put("statusText", statusText);
            response.put("responseText", responseText);
            StringBuilder stringBuilder = StringUtils.getThreadSafeStringBuilder();
            stringBuilder.append("gamesRequest.setProperties").append('(').append(response.toString()).append(')');
            bridge.evaluateJavascript(stringBuilder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            bridge.removeRequest(requestId);
        }
    }

    @Override
    public void onError(String msg) {
        bridge.removeRequest(requestId);
        sendStatus(500, TextUtils.isEmpty(msg) ? "pageError response" : msg);
    }

    /**
     * Only sets a flag: a call already handed to the client still completes, but its callback then
     * sends nothing to the page.
     */
    public synchronized void abort() {
        aborted = true;
    }

    @Override
    public void onSuccess(String result) {
        bridge.removeRequest(requestId);
        if (!TextUtils.isEmpty(result)) {
            sendResponse("OK", result);
        } else {
            sendStatus(500, "request pageError");
        }
    }

    /**
     * Resets aborted so the same object can be reused for a new request.
     */
    public void setUrl(String url) {
        this.url = url;
        this.aborted = false;
    }

    public void setUrlAndBody(String url, String body) {
        this.url = url;
        this.body = body;
        this.aborted = false;
    }

    public void execute() {
        // URI.create runs before the abort check and outside the try, so a malformed URL throws
        // IllegalArgumentException to the caller rather than reporting status 500.
        URI uri = URI.create(url);
        if (aborted) {
            bridge.removeRequest(requestId);
            return;
        }
        try {
            client.requestWithParams(uri.toString(), body, this);
        } catch (Exception e) {
            sendStatus(500, e.getMessage());
        }
    }

    public void executeWithoutBody() {
        URI uri = URI.create(url);
        if (aborted) {
            bridge.removeRequest(requestId);
            return;
        }

        try {
            client.requestUrl(uri.toString(), this);
        } catch (Exception e) {
            sendStatus(500, e.getMessage());
        }
    }
}
