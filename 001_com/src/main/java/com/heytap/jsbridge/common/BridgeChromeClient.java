/*
 * Chrome client for a bridge WebView with three jobs: it answers JavaScript prompt calls by
 * running them as bridge requests, shows full-screen custom views over the activity's content, and
 * runs a file chooser. The file chooser is a two-step flow. onShowFileChooser starts an activity
 * and stores the callback, and the host activity must forward its onActivityResult here so the
 * callback gets the chosen URIs. Custom views go into a black container added to the decor view,
 * while the original content view is hidden and later restored.
 */
package com.heytap.jsbridge.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.heytap.jsbridge.Request2;
import com.heytap.jsbridge.BridgeUtils;
import com.heytap.jsbridge.ReflectiveRequest;

public class BridgeChromeClient extends WebChromeClient{

    /**
     * Request code used for the chooser activity; onActivityResult acts only on results that carry
     * this code.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 61;

    private final Activity activity;

    /**
     * Callback from the last onShowCustomView, kept so notifyCustomViewHidden can tell the WebView
     * that the view was dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    private ViewGroup customViewContainer;
    private View contentView;
    /**
     * Set in getContentView: the activity's decor frame, whose first child is the content that is
     * hidden while a custom view shows.
     */
    private FrameLayout decorFrame;

    /**
     * CustomView
     */
    private View customView;

    /**
     * When true, showing a custom view forces landscape and hiding it forces portrait; when false,
     * only the full-screen window state changes.
     */
    private boolean rotateScreenWhenShowCustomView = true;

    /**
     * Pending file chooser callback; it is set only when a chooser activity was launched, and
     * cleared once one result has been delivered.
     */
    private ValueCallback<Uri[]> filePathCallback = null;

    public BridgeChromeClient(Activity activity) {
        this.activity = activity;
    }

    private View getContentView() {
        // Looked up lazily, so this must run before getCustomViewContainer, which adds to the
        // decorFrame cached here.
        if (contentView == null) {
            decorFrame = (FrameLayout) activity.getWindow().getDecorView();
            contentView = decorFrame.getChildAt(0);
        }
        return contentView;
    }

    private ViewGroup getCustomViewContainer() {

        // Created once and reused; it is added as the last child of the decor frame, so it draws
        // on top of the content.
        if (customViewContainer == null) {
            // Create a new customViewContainer.
            customViewContainer = new FrameLayout(activity);
            customViewContainer.setBackgroundColor(0xFF000000);

            // The new customViewContainer is put on top of the DecorView.
            decorFrame.addView(customViewContainer);
        }

        return customViewContainer;
    }

    /**
     * Constructs a new intent suitable for launching a file chooser activity.
     */
    private Intent createFileChooserIntent() {
        // Fallback for platforms before Lollipop, where FileChooserParams cannot build an intent;
        // it offers images only.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        return Intent.createChooser(i, "Select File");
    }

    public void notifyCustomViewHidden() {
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    public boolean isRotateScreenEnabled() {
        return rotateScreenWhenShowCustomView;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with another request code, or arriving with no pending callback, are ignored.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            Uri[] results;

            // Check that the response is a good one
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // parseResult yields null when the user cancelled, and the callback takes that as
                // no selection.
                results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            } else {
                Uri uri = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
                // On older platforms a cancelled pick gives an array holding one null entry, not a
                // null array.
                results = new Uri[]{uri};
            }

            filePathCallback.onReceiveValue(results);
            // Cleared so the callback receives exactly one value; a later result with the same
            // code is then ignored.
            filePathCallback = null;
        }
    }

    /**
     * Returns false when no intent can be built or no activity can handle it, so the caller knows
     * nothing was launched.
     */
    public boolean launchFileChooser(Context context, WebChromeClient.FileChooserParams params, int requestCode){
        Intent i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            i = params.createIntent();
        } else {
            i = createFileChooserIntent();
        }

        if (i == null) {
            return false;
        }

        if (i.resolveActivity(context.getPackageManager()) != null) {
            // Starts the chooser from the WebView's own context when that is an activity,
            // otherwise from the constructor's activity, so the result comes back to an activity.
            Activity host = context instanceof Activity ? (Activity) context : activity;
            host.startActivityForResult(i, requestCode);
            return true;
        }
        return false;
    }

    public void setRotateScreenWhenShowCustomView(boolean rotateScreenWhenShowCustomView) {
        this.rotateScreenWhenShowCustomView = rotateScreenWhenShowCustomView;
    }

    @Override
    public void onHideCustomView() {
        // Returns at once when no custom view is showing, so repeated hide calls do nothing.
        if (customView == null) {
            return;
        }

        // Hide the custom view.
        customView.setVisibility(View.GONE);

        // Remove the custom view from its container.
        customViewContainer.removeView(customView);
        customView = null;
        customViewContainer.setVisibility(View.GONE);

        // Show the content view.
        contentView.setVisibility(View.VISIBLE);
        // Focus is taken back so key events reach the page again once the custom view is gone.
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
        if (rotateScreenWhenShowCustomView) {
            WebViewUtils.exitToPortraitMode(activity);
        } else {
            WebViewUtils.exitFullScreen(activity);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // A prompt counts as a bridge call only when its message is a JSON object; other prompts
        // get the default handling.
        boolean isAutoBridgeRequest = !TextUtils.isEmpty(message) &&
                BridgeUtils.isJsonObject(message);

        if (isAutoBridgeRequest && view instanceof BridgeWebView) {

            BridgeWebView webView = (BridgeWebView) view;
            // The JSON message is wrapped as a callNative request, and the prompt's page URL is
            // recorded on it.
            Request2 request = webView.getBridge()
                    .createRequest("callNative", message);

            if (request instanceof ReflectiveRequest) {

                request.setCallFromUrl(url);
                request.setWrapResult(false);

                // The request's result string becomes the value that the page's prompt() call
                // returns.
                result.confirm(request.execute());
            } else {
                // Requests of any other type are refused, but true is still returned so the page
                // shows no dialog.
                result.cancel();
            }

            return true;
        }

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time: a second one is dismissed at once through its
        // own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Hide contentView, show customViewContainer.
        getContentView().setVisibility(View.INVISIBLE);
        getCustomViewContainer().addView(view);

        customView = view;
        customViewCallback = callback;
        customViewContainer.setVisibility(View.VISIBLE);
        if (rotateScreenWhenShowCustomView) {
            WebViewUtils.enterLandscapeFullScreen(activity);
        } else {
            WebViewUtils.enterFullScreen(activity);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        boolean status = launchFileChooser(webView.getContext(), params, FILE_CHOOSER_REQUEST_CODE);
        // The callback is kept only when a chooser was launched; on false it is not held, and the
        // WebView uses its default handling.
        if(status){
            filePathCallback = callback;
        }
        return status;
    }
}
