/*
 * Binds the exp_activity_hybrid_webview layout, giving typed access to its web view, its content
 * LinearLayout, a full-screen RelativeLayout and a Toolbar under a RelativeLayout root. bind looks
 * the four ids up in a fixed order and builds the binding only when all are present; otherwise it
 * throws, naming the first id not found. Both inflate overloads end in bind, so a binding always
 * wraps a tree in which all four views exist.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nearme.lanrelin.webview.HybridWebView;
import com.oplus.games.explore.ExploreResources;

/**
 * Explore module binder for layout exp_activity_hybrid_webview.
 * @see ExploreResources.Layout2#exp_activity_hybrid_webview
 */
public final class HybridWebViewBinding implements ViewBinding {
    @NonNull
    public final HybridWebView webView;
    @NonNull
    public final LinearLayout webviewContent;
    @NonNull
    public final RelativeLayout fullScreenLayout;
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    private final RelativeLayout rootView;

    private HybridWebViewBinding(@NonNull RelativeLayout rootView, @NonNull HybridWebView hybridWebView, @NonNull LinearLayout llWebviewContent, @NonNull RelativeLayout rlFullScreen, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.webView = hybridWebView;
        this.webviewContent = llWebviewContent;
        this.fullScreenLayout = rlFullScreen;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HybridWebViewBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when the chain stops it holds the id that came
        // back null. For example, a layout missing only the toolbar leaves id at toolbar, and the
        // message names it.
        int id = ExploreResources.Id.hybrid_webView;
        HybridWebView hybridWebView = (HybridWebView) ViewBindings.findChildViewById(rootView, id);
        if (hybridWebView != null) {
            id = ExploreResources.Id.ll_webview_content;
            LinearLayout llWebviewContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llWebviewContent != null) {
                id = ExploreResources.Id.rl_full_screen;
                RelativeLayout rlFullScreen = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (rlFullScreen != null) {
                    id = ExploreResources.Id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The root cast runs only after every lookup succeeded, so a root that is
                        // not a RelativeLayout fails here with a ClassCastException.
                        return new HybridWebViewBinding((RelativeLayout) rootView, hybridWebView, llWebviewContent, rlFullScreen, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static HybridWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater uses parent only for layout params; the next step
        // attaches the view when that is asked for, which needs a non-null parent.
        View view = inflater.inflate(ExploreResources.Layout2.exp_activity_hybrid_webview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HybridWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
