/*
 * Binds the common_footer layout, a FrameLayout root with one required text view, into a typed
 * object. Inflation goes through inflateAttached to bind, which fails with a NullPointerException
 * naming tv_end when that child is absent.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

/**
 * A view binding to view {@link com.oplus.games.explore.ExploreResources.Layout2#common_footer} file.
 */
public final class CommonFooterBinding implements ViewBinding {
    /**
     * Set from the view passed to bind and cast to FrameLayout; a root of another type throws
     * ClassCastException there.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView endText;

    private CommonFooterBinding(@NonNull FrameLayout rootView, @NonNull TextView tvEnd) {
        this.root = rootView;
        this.endText = tvEnd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static CommonFooterBinding inflateAttached(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; if attachToParent is true, addView below
        // adds the view, which needs a non-null parent.
        View view = layoutInflater.inflate(ExploreResources.Layout2.common_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CommonFooterBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        missingId: {
            id = ExploreResources.Id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            // Reached only when tv_end was found, so endText is never null.
            return new CommonFooterBinding((FrameLayout) rootView, tvEnd);
        }
        // id can only hold tv_end here, since it is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
