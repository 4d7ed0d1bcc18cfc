/*
 * Fetches a url synchronously through the injected engine, then lets the optional
 * HtmlResponseProcessor rewrite the body before returning that same response object. A null engine
 * is logged at construction, and every request then returns null instead of throwing.
 */
package lanrelin.core;

import android.util.Log;

import com.nearme.lanrelin.connect.INetRequestEngine;

import java.util.Map;

public class RequestDispatcher {

    private static final String TAG = "b9.b";

    private INetRequestEngine engine;
    private HtmlResponseProcessor processor;

    public RequestDispatcher(INetRequestEngine engine, HtmlResponseProcessor processor) {
        this.engine = engine;
        this.processor = processor;

        if (null == engine) {
            Log.e(TAG, "LanreLinManager not init or NetRequestEngine is null!!!");
        }
    }

    public WebViewResponse request(String url, Map<String, String> header) {
        if (null != engine) {
            WebViewResponse webViewData = engine.requestSync(url, header);

            if (null != processor) {
                // Processing runs before the return, so callers only ever see the body after any
                // inversion.
                processor.process(webViewData, url);
            }

            return webViewData;
        }
        return null;
    }
}
