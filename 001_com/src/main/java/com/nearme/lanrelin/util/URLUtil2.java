/*
 * URL and HTTP-header helpers for the web layer: MIME lookup by extension, query-string splitting,
 * header cleanup and flattening, cache lifetime from Cache-Control or Expires, and URL checks.
 * getMimeTypeFromUrl feeds isWebResourceUrl, and getQueryString feeds parseQueryParams. MIME
 * lookup tries the platform MimeTypeMap first and falls back to the static MIME_TYPES table. The
 * static fields are filled when the class loads, so the app context must already be available
 * then.
 */
package com.nearme.lanrelin.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.nearme.common.util.AppUtil;
import com.nearme.lanrelin.LanreLinManager;

import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import hybrid.HybridApp;

public class URLUtil2 {

    public static final String TAG = "URLUtil";
    /**
     * Fallback extension-to-MIME table, consulted only when MimeTypeMap has no entry; keys are
     * extensions without the dot.
     */
    private static Map<String, String> MIME_TYPES = new HashMap<String, String>();


    /**
     * Absolute path of the entry page; isIllegalFileUrl compares a file URI's path against it
     * exactly.
     */
    private static String INDEX_HTML_PATH = AppUtil.getAppContext().getFilesDir().getAbsolutePath()
            + "/html/index.html";

    static {
        MIME_TYPES.put("arc", "application/x-freearc");
        MIME_TYPES.put("azw", "application/vnd.amazon.ebook");
        MIME_TYPES.put("bin", "application/octet-stream");
        MIME_TYPES.put("bz", "application/x-bzip");
        MIME_TYPES.put("bz2", "application/x-bzip2");
        MIME_TYPES.put("eot", "application/vnd.ms-fontobject");
        MIME_TYPES.put("jar", "application/java-archive");
        MIME_TYPES.put("js", "text/javascript");
        MIME_TYPES.put("json", "application/json");
        MIME_TYPES.put("jsonld", "application/ld+json");
        MIME_TYPES.put("mjs", "text/javascript");
        MIME_TYPES.put("mpkg", "application/vnd.apple.installer+xml");
        MIME_TYPES.put("otf", "font/otf");
        MIME_TYPES.put("sh", "application/x-sh");
        MIME_TYPES.put("ttf", "font/ttf");
        MIME_TYPES.put("weba", "audio/webm");
        MIME_TYPES.put("woff", "font/woff");
        MIME_TYPES.put("woff2", "font/woff2");
        MIME_TYPES.put("xul", "application/vnd.mozilla.xul+xml");
        MIME_TYPES.put("7z", "application/x-7z-compressed");
    }

    public static Map<String, String> removeCacheHeaders(Map<String, String> headers) {
        // Mutates and returns the same map; removal uses the map's own key matching, so in a
        // case-sensitive map a key spelled "cache-control" is kept.
        if (headers != null) {
            headers.remove("Set-Cookie");
            headers.remove("Cache-Control");
            headers.remove("Expires");
            headers.remove("Etag");
        }
        return headers;
    }

    public static String getContentType(Map<String, String> headers) {
        if (headers == null) {
            return "";
        }
        // Copying into a case-insensitive TreeMap lets "content-type" and "Content-Type" both
        // match. Parameters after ";" are dropped, e.g. "text/html; charset=utf-8" gives
        // "text/html"; a missing header returns null, not "".
        Map<String, String> tmp = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        tmp.putAll(headers);
        String contentType = tmp.get("Content-Type");
        if (contentType != null) {
            if (contentType.contains(";")) {
                contentType = contentType.substring(0, contentType.indexOf(";"));
            }
        }
        return contentType;
    }

    public static Map<String, String> flattenHeaders(Map<String, List<String>> multiValueHeaders) {
        // Keeps only headers with exactly one value; multi-valued, empty or null lists are
        // dropped, and an exception during iteration leaves whatever was copied so far.
        Map<String, String> headers = new HashMap<>();
        if (multiValueHeaders != null) {
            try {

                for (Map.Entry<String, List<String>> entry : multiValueHeaders.entrySet()) {
                    List<String> value = entry.getValue();
                    if (value != null && 1 == value.size()) {
                        headers.put(entry.getKey(), value.get(0));
                    }
                }
            } catch (Throwable t) {
            }
        }
        return headers;
    }

    /**
     * 通过URL获取mimeType
     */
    public static String getMimeTypeFromUrl(final String url) {
        // The extension comes from MimeTypeMap.getFileExtensionFromUrl; a URL without one yields
        // the empty string.
        String mimeType = getMimeTypeFromExtension2(MimeTypeMap.getFileExtensionFromUrl(url));
        WebLog.logDebug("urlUtil", "url:" + url + ",ext:" + MimeTypeMap.getFileExtensionFromUrl(url) + ",mimeType:" + mimeType);
        return mimeType;
    }

    /**
     * 通过Extension获取mimeType
     */
    public static String getMimeTypeFromExtension2(String extension) {
        // Returns "" for an empty extension but null when neither the platform map nor MIME_TYPES
        // knows it.
        if (TextUtils.isEmpty(extension)) {
            return "";
        }
        String type = null;
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(type)) {
            type = MIME_TYPES.get(extension);
        }
        return type;
    }

    /**
     * get query string,starts at '?',ends at '#'
     */
    public static String getQueryString(String url) {
        // Example: "a?x=1#f" gives "x=1"; "a#f?x=1" also gives "x=1", because a '#' before the '?'
        // is ignored; with no '?' the result is null.
        int qPosition = url.indexOf("?");
        int hPosition = url.indexOf("#");
        if (qPosition == -1 || qPosition >= url.length()) {
            return null;
        }
        int endPosition = url.length();
        if (hPosition != -1 && hPosition < url.length() && qPosition < hPosition) {
            endPosition = hPosition;
        }
        return url.substring(qPosition + 1, endPosition);
    }

    public static String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String extension = url;
        // The '?' is checked first, so when both are present the cut is at '?'; the extension is
        // what follows the last dot, e.g. "/a/b.min.js?v=1" gives "js".
        if (url.contains("?")) {
            extension = url.substring(0, url.indexOf("?"));
        } else if (url.contains("#")) {
            extension = url.substring(0, url.indexOf("#"));
        }
        int dotPos = extension.lastIndexOf(".");
        if (dotPos == -1) {
            return "";
        }
        return extension.substring(dotPos + 1);
    }

    public static String getRawQuery(String url) {
        /*
        * 拿到？后面的 参数
         */
        final int qPosition = url.indexOf("?");
        if (qPosition == -1 || qPosition >= url.length()) {
            return null;
        }
        // Unlike getQueryString, the fragment is kept, e.g. "a?x=1#f" gives "x=1#f".
        return url.substring(qPosition + 1);
    }

    /**
     * 解析url query参数
     */
    public static HashMap<String, String> parseQueryParams(String url) {
        HashMap<String, String> queryParams = new HashMap<String, String>();
        String queryString = getQueryString(url);
        if (TextUtils.isEmpty(queryString)) {
            return queryParams;
        }
        // Values are not URL-decoded. Items without a value such as "flag" or "k=" are skipped, a
        // later duplicate key overwrites an earlier one, and text after a second '=' is dropped
        // ("k=a=b" keeps "a").
        String[] items = queryString.split("&");
        if (items != null) {
            for (String item : items) {
                String[] split = item.split("=");
                if (split != null && split.length > 1) {
                    queryParams.put(split[0], split[1]);
                }
            }
        }
        return queryParams;
    }

    public static long getCacheMaxAge(Map<String, String> headers) {
        // The result is in milliseconds. A non-empty Cache-Control wins even without max-age, in
        // which case Expires is not consulted and the config default is returned.
        Map<String, String> tmp = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        tmp.putAll(headers);
        if (tmp.containsKey("Cache-Control") || tmp.containsKey("Expires")) {
            String cacheControl = tmp.get("Cache-Control");
            if (!TextUtils.isEmpty(cacheControl)) {
                cacheControl = cacheControl.toLowerCase();
                if (cacheControl.contains("max-age".toLowerCase())) {
                    String maxAgeStr = cacheControl.substring(cacheControl.indexOf("max-age".toLowerCase()));
                    int position = maxAgeStr.indexOf(",");
                    // Example: "public, max-age=60, x" leaves "60" and returns 60000 ms; a max-age
                    // of 0 or an unparsable number falls through to the default.
                    maxAgeStr = maxAgeStr.substring("max-age=".length(), position == -1 ? maxAgeStr.length() : position);
                    try {
                        long duration = Long.parseLong(maxAgeStr) * 1000;
                        if (duration != 0) {

                            return duration;
                        }
                    } catch (Exception e) {
                        WebLog.logError(TAG, "handleCacheControl_error:" + e.getMessage());
                    }
                }
            } else {
                if (tmp.containsKey("Expires")) {
                    String expire = tmp.get("Expires");
                    if (!TextUtils.isEmpty(expire)) {
                        DateFormat dfs = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                        dfs.setTimeZone(TimeZone.getTimeZone("GMT"));
                        try {
                            //加上8小时时区的问题
                            Date date = dfs.parse(expire);
                            if (date != null) {
                                // Example: an Expires value two hours after now yields 36,000,000
                                // ms, which is ten hours.
                                long duration = date.getTime() + (8 * 60 * 60 * 1000) - System.currentTimeMillis();
                                //如果为负值的话，就是用默认的时间
                                return duration <= 0 ? LanreLinManager.getInstance().getConfig().getDefaultCacheDuration() : duration;
                            }
                        } catch (Exception e) {
                            WebLog.logError(TAG, "handleCacheControl:error:" + e.getMessage());
                        }
                    }
                }
            }
        }
        // Reached when neither header is present, max-age is missing, zero or invalid, Expires is
        // empty, or parsing fails.
        return LanreLinManager.getInstance().getConfig().getDefaultCacheDuration();
    }

    public static boolean isWebResourceUrl(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://")) && !TextUtils.isEmpty(getMimeTypeFromUrl(url))) {
            return true;
        }
        return false;
    }

    /**
     * 是否是非法的file://协议
     */
    public static boolean isIllegalFileUrl(HybridApp iHybridApp, String url) {
        boolean isIllegal = false;
        try {
            /*
             * file:// 链接都算非法，但指向入口页面的除外
             */
            if (!TextUtils.isEmpty(url) && url.trim().toLowerCase().startsWith("file://")) {
                URI p = new URI(url);
                String scheme = p.getScheme();
                if (scheme.toLowerCase().equals("file")) {
                    String path = p.getPath();
                    //如果是入口正常，那么就返回false，返回true的话，就代表 isIllegalFileUrl！
                    isIllegal = TextUtils.isEmpty(path) || !INDEX_HTML_PATH.equals(path);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // A URI that cannot be parsed counts as illegal.
            isIllegal = true;
        }
        if (isIllegal) {
            WebLog.logError(TAG, "Illegal url: " + url);
            // Every illegal result is logged and shown to the user as a short toast.
            Toast.makeText(AppUtil.getAppContext(), "Illegal call,please contact market supporter", Toast.LENGTH_SHORT).show();
        }
        return isIllegal;
    }

    public static boolean hasChannelParam(String url) {
        try {
            // Returns true whenever parameter "c" is not exactly "0", including when it is absent;
            // only "c=0" or a parse failure gives false.
            if (!"0".equals(Uri.parse(url).getQueryParameter("c"))) {
                return true;
            }
        } catch (Throwable t) {
        }
        return false;
    }
}
