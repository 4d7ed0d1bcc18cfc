/*
 * Wraps the activity_game_post layout so callers reach its views through typed fields instead of
 * repeated id lookups. Callers use inflate or inflateWithParent, which both end in bind, or call
 * bind directly on a tree inflated elsewhere. bind resolves five child ids in a fixed order and
 * builds the holder only when every one is present. The first absent id aborts with a
 * NullPointerException that names that id. The root ConstraintLayout is stored twice, as the
 * private root and as clRoot.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nearme.lanrelin.webview.HybridWebView;

import com.oplus.games.explore.ExploreResources;

public final class ActivityGamePostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final HybridWebView hybridWebView;

    @NonNull
    public final LinearLayout llWebviewContent;

    @NonNull
    public final ConstraintLayout rlFullScreen;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View vBottomLine;

    private ActivityGamePostBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
            @NonNull HybridWebView hybridWebView, @NonNull LinearLayout llWebviewContent,
            @NonNull ConstraintLayout rlFullScreen, @NonNull Toolbar toolbar, @NonNull View vBottomLine) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.hybridWebView = hybridWebView;
        this.llWebviewContent = llWebviewContent;
        this.rlFullScreen = rlFullScreen;
        this.toolbar = toolbar;
        this.vBottomLine = vBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGamePostBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false gives a root that takes no layout params from a parent
        // and is not attached anywhere.
        return ActivityGamePostBinding.inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityGamePostBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can take layout params from it, but attachment is
        // left false here and done by hand below. This way bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(ExploreResources.Layout2.activity_game_post, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws.
            parent.addView(root);
        }
        return ActivityGamePostBinding.bind(root);
    }

    @NonNull
    public static ActivityGamePostBinding bind(@NonNull View rootView) {
        // Tracks the id of the latest lookup, so after a failed check it holds exactly the id that
        // was missing.
        int viewId;
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any id is checked.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        viewId = ExploreResources.Id.hybrid_webView;
        HybridWebView hybridWebView = (HybridWebView) ViewBindings.findChildViewById(rootView, viewId);
        if (hybridWebView != null) {
            viewId = ExploreResources.Id.ll_webview_content;
            LinearLayout llWebviewContent = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (llWebviewContent != null) {
                viewId = ExploreResources.Id.rl_full_screen;
                ConstraintLayout rlFullScreen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (rlFullScreen != null) {
                    viewId = ExploreResources.Id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, viewId);
                    if (toolbar != null) {
                        viewId = ExploreResources.Id.v_bottom_line;
                        View vBottomLine = ViewBindings.findChildViewById(rootView, viewId);
                        if (vBottomLine != null) {
                            // Reached only when all five lookups succeeded; rootLayout fills both
                            // the root slot and the clRoot slot.
                            return new ActivityGamePostBinding(rootLayout, rootLayout, hybridWebView,
                                    llWebviewContent, rlFullScreen, toolbar, vBottomLine);
                        }
                    }
                }
            }
        }
        // Example: if hybrid_webView is found but ll_webview_content is not, viewId still holds
        // ll_webview_content. getResourceName then turns it into its full
        // package:id/ll_webview_content name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
