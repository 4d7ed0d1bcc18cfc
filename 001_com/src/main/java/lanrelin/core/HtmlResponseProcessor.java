/*
 * Rewrites a fetched response in place. Only when the url's file extension is html and its query
 * carries ec=1 does the body go through ByteInverter, and the result then replaces the body.
 */
package lanrelin.core;

import android.text.TextUtils;

import com.nearme.lanrelin.util.URLUtil2;

import java.util.HashMap;

import util.codec.ByteInverter;

public class HtmlResponseProcessor {

    public static final String ENCRYPT_PARAM = "ec";

    /**
     * 主要处理了 html 的解密逻辑
     *
     * @param webViewData 网络请求响应的 body、header
     * @param url         网络请求的 url
     */
    public void process(WebViewResponse webViewData, String url) {
        String ext = URLUtil2.getFileExtension(url);
        if (TextUtils.isEmpty(ext) || !"html".equals(ext)) { // 非 html 类型，不处理
            return;
        }

        // 查询 url 参数
        HashMap<String, String> paramsMap = URLUtil2.parseQueryParams(url);
        if (null == paramsMap || paramsMap.isEmpty()) {
            return;
        }

        String encryptStr = paramsMap.get(ENCRYPT_PARAM);
        // Any value other than exactly "1", such as "0" or "true", leaves the body untouched.
        if (TextUtils.isEmpty(encryptStr) || !"1".equals(encryptStr)) { // url 不包含 ec=1 参数，不处理
            return;
        }

        byte[] bytes = webViewData.getBody();
        byte[] invertBytes = ByteInverter.invertBytes(bytes);
        // A null or empty result keeps the original body rather than blanking it.
        if (null != invertBytes && invertBytes.length > 0) {
            webViewData.setBody(invertBytes);
        }
    }
}
