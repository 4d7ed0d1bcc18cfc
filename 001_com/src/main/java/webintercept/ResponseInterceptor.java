package webintercept;

import com.heytap.tbl.webkit.WebResourceResponse;

/**
 * Gives its own answer for a page's request, or null to let the request go on.
 */
public interface ResponseInterceptor {

    WebResourceResponse replace(String url);
}
