package webres;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Answers a page's request from local resources, or null to let it load.
 */
public interface WebResourceReplacer {

    WebResourceResponse replace(WebResourceRequest request);
}
