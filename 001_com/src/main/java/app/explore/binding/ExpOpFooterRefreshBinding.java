/*
 * Binds a footer layout that has a hint TextView and a ProgressBar under a ConstraintLayout root.
 * inflate passes no parent and no attaching to inflateWithParent, which inflates the layout and
 * hands the root to bind. bind looks up the hint first and the progress bar second, and builds the
 * holder only if both exist. Otherwise it throws naming the first missing id.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.R;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ExpOpFooterRefreshBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView expFooterHint;

    @NonNull
    public final ProgressBar expFooterProgress;

    private ExpOpFooterRefreshBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView expFooterHint, @NonNull ProgressBar expFooterProgress) {
        this.rootView = rootView;
        this.expFooterHint = expFooterHint;
        this.expFooterProgress = expFooterProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpOpFooterRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build layout parameters for
        // the root, so the caller must supply them when adding the view.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExpOpFooterRefreshBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exp_op_footer_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpOpFooterRefreshBinding bind(@NonNull View rootView) {
        int id = R.id.exp_footer_hint;
        TextView expFooterHint = (TextView) ViewFinder.findChildView(rootView, id);
        if (expFooterHint != null) {
            // Reached only if the hint was found. If the progress bar is then missing, id now
            // holds exp_footer_progress for the failure message.
            id = R.id.exp_footer_progress;
            ProgressBar expFooterProgress = (ProgressBar) ViewFinder.findChildView(rootView, id);
            if (expFooterProgress != null) {
                // The root is cast to ConstraintLayout only here, after both children are found.
                return new ExpOpFooterRefreshBinding((ConstraintLayout) rootView, expFooterHint, expFooterProgress);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
