/*
 * Binds the op_loading_dialog layout: a RelativeLayout root and one TextView found under
 * progress_hint. Both inflate overloads end in bind, which throws with the id's name if that view
 * is missing.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.games.explore.ExploreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import annotation.NonNull;
import annotation.Nullable;

public final class LoadingDialogBinding implements ViewBindingHolder {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView progressHint;

    private LoadingDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView progressHint) {
        this.root = rootView;
        this.progressHint = progressHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly.
     */
    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ExploreResources.Layout.op_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {

        // With a single lookup, a failure always names progress_hint in the exception message.
        int id = ExploreResources.Id.progress_hint;
        missingId: {
            TextView progressHint = ViewFinder.findChildView(rootView, id);
            if (progressHint == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            return new LoadingDialogBinding((RelativeLayout) rootView, progressHint);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
