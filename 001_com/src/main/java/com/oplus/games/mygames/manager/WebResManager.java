package com.oplus.games.mygames.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;

/**
 * Local web resources of the H5 games that ship with the app: a request whose path is found
 * under the assets folder "h5" is answered from there, any other goes to the network.
 */
public class WebResManager {
    private static final String TAG = "WebResManager";
    private static final String ASSET_DIR = "h5";

    public static class WebResLoader {
        private static Context appContext;

        public static void init(Context context) {
            if (appContext == null && context != null) {
                appContext = context.getApplicationContext();
            }
        }

        public static WebResourceResponse loadLocalResource(WebResourceRequest request) {
            if (appContext == null || request == null || request.getUrl() == null) {
                return null;
            }
            Uri uri = request.getUrl();
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            try {
                InputStream in = appContext.getAssets().open(ASSET_DIR + path);
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                return new WebResourceResponse(mime, "UTF-8", in);
            } catch (IOException e) {
                Log.d(TAG, "no local resource for " + path);
                return null;
            }
        }
    }
}
