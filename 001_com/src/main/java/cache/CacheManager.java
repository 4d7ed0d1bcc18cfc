package cache;

import android.text.TextUtils;

import com.heytap.tbl.webkit.WebResourceResponse;
import com.nearme.lanrelin.LanreLinConfig;
import com.nearme.lanrelin.LanreLinManager;
import com.nearme.lanrelin.util.URLUtil2;
import com.nearme.lanrelin.util.WebLog;
import com.nearme.lanrelin.util.WhiteListManager;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lanrelin.core.RequestDispatcher;
import lanrelin.core.WebViewResponse;

/**
 * Answers the web view's resource requests from the web cache: the static files (known mime type)
 * of whitelisted hosts are fetched once through the request dispatcher and kept until their
 * max-age, or the configured expiry when the server gives none.
 */
public class CacheManager {

    private static final String TAG = "CacheManager";
    private static final CacheManager INSTANCE = new CacheManager();

    private int version;
    private WebCache cache;
    private RequestDispatcher dispatcher;

    /** One cached answer. */
    static class Entry implements Serializable {
        long expireAt;
        HashMap<String, String> headers;
        byte[] body;
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(int version, WebCache cache, RequestDispatcher dispatcher) {
        this.version = version;
        this.cache = cache;
        this.dispatcher = dispatcher;
    }

    private String key(String url) {
        return version + "_" + url;
    }

    /** Whether the url is one this cache serves. */
    public boolean contains(String url) {
        LanreLinConfig config = LanreLinManager.getInstance().getConfig();
        return cache != null && config.isCacheEnabled() && URLUtil2.isWebResourceUrl(url)
                && WhiteListManager.getInstance().isSafeUrl(url);
    }

    public WebResourceResponse getResponse(String url, Map<String, String> headers) {
        Entry entry = null;
        try {
            entry = cache.get(key(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entry == null || entry.expireAt < System.currentTimeMillis()) {
            entry = fetch(url, headers);
        } else {
            WebLog.logDebug(TAG, "hit:" + url);
        }
        if (entry == null) {
            return null;
        }
        String mimeType = URLUtil2.getContentType(entry.headers);
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = URLUtil2.getMimeTypeFromUrl(url);
        }
        WebResourceResponse response = new WebResourceResponse(mimeType, "utf-8", new ByteArrayInputStream(entry.body));
        response.setResponseHeaders(entry.headers);
        return response;
    }

    private Entry fetch(String url, Map<String, String> headers) {
        if (dispatcher == null) {
            return null;
        }
        WebViewResponse response = dispatcher.request(url, headers);
        if (response == null || response.getBody() == null) {
            return null;
        }
        long maxAge = response.getCacheAge() > 0 ? response.getCacheAge()
                : LanreLinManager.getInstance().getConfig().getDefaultCacheDuration();
        Entry entry = new Entry();
        entry.expireAt = System.currentTimeMillis() + maxAge;
        entry.headers = new HashMap<>(response.getHeaders());
        entry.body = response.getBody();
        try {
            cache.put(key(url), entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry;
    }
}
