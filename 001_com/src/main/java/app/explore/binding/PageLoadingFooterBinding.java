/*
 * Wraps the page_loading_footer layout, whose root is a DefaultPageLoadingBar, in typed references
 * to a progress bar, a text view and two plain views. inflate and inflateAttached create the
 * layout and delegate to bind, which finds the four children in order and constructs the binding.
 * The first child not found stops bind with a NullPointerException naming its id.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;
import com.oplus.common.card.impl.DefaultPageLoadingBar;

/**
 * A view binding to view {@link com.oplus.games.explore.ExploreResources.Layout2#page_loading_footer} file.
 */
public final class PageLoadingFooterBinding implements ViewBinding {
    /**
     * getRoot returns the DefaultPageLoadingBar itself, so callers reach that type without their
     * own cast.
     */
    @NonNull
    private final DefaultPageLoadingBar root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView listLoadingText;

    /**
     * Plain View references; bind accepts any view class under v_end_left and v_end_right.
     */
    @NonNull
    public final View endLeftLine;

    @NonNull
    public final View endRightLine;

    private PageLoadingFooterBinding(@NonNull DefaultPageLoadingBar rootView,
            @NonNull ProgressBar pbListLoading, @NonNull TextView tvListLoadingText,
            @NonNull View vEndLeft, @NonNull View vEndRight) {
        this.root = rootView;
        this.progressBar = pbListLoading;
        this.listLoadingText = tvListLoadingText;
        this.endLeftLine = vEndLeft;
        this.endRightLine = vEndRight;
    }

    @Override
    @NonNull
    public DefaultPageLoadingBar getRoot() {
        return root;
    }

    @NonNull
    public static PageLoadingFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static PageLoadingFooterBinding inflateAttached(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; the explicit addView below runs only when
        // attachToParent is true and needs a non-null parent.
        View view = layoutInflater.inflate(ExploreResources.Layout2.page_loading_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PageLoadingFooterBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // Lookups follow the order pb_list_loading, tv_list_loading_text, v_end_left, v_end_right;
        // the first null breaks out with id still set to that view.
        missingId: {
            id = ExploreResources.Id.pb_list_loading;
            ProgressBar pbListLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbListLoading == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_list_loading_text;
            TextView tvListLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (tvListLoadingText == null) {
                break missingId;
            }

            id = ExploreResources.Id.v_end_left;
            View vEndLeft = ViewBindings.findChildViewById(rootView, id);
            if (vEndLeft == null) {
                break missingId;
            }

            id = ExploreResources.Id.v_end_right;
            View vEndRight = ViewBindings.findChildViewById(rootView, id);
            if (vEndRight == null) {
                break missingId;
            }

            // The cast runs only after all four children are found, so a wrong root type surfaces
            // as ClassCastException rather than as the missing-view message.
            return new PageLoadingFooterBinding((DefaultPageLoadingBar) rootView, pbListLoading,
                    tvListLoadingText, vEndLeft, vEndRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
