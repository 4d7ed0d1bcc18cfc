package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.R;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Binding for the list footer, which pairs a hint text with a progress bar.
 */
public final class ExpOpFooterRefreshBinding implements c_2 {
    @m0_2
    private final ConstraintLayout rootView;

    @m0_2
    public final TextView expFooterHint;

    @m0_2
    public final ProgressBar expFooterProgress;

    private ExpOpFooterRefreshBinding(@m0_2 ConstraintLayout rootView,
            @m0_2 TextView expFooterHint, @m0_2 ProgressBar expFooterProgress) {
        this.rootView = rootView;
        this.expFooterHint = expFooterHint;
        this.expFooterProgress = expFooterProgress;
    }

    @Override
    @m0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ExpOpFooterRefreshBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind gets the ConstraintLayout root, then attaches on
     * request. A null parent with attachToParent true throws.
     */
    @m0_2
    public static ExpOpFooterRefreshBinding inflateWithParent(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exp_op_footer_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the hint first and then the progress bar. The first missing view is the one named in
     * the exception.
     */
    @m0_2
    public static ExpOpFooterRefreshBinding bind(@m0_2 View rootView) {
        int id = R.id.exp_footer_hint;
        TextView expFooterHint = (TextView) d_2.a(rootView, id);
        if (expFooterHint != null) {
            id = R.id.exp_footer_progress;
            ProgressBar expFooterProgress = (ProgressBar) d_2.a(rootView, id);
            if (expFooterProgress != null) {
                return new ExpOpFooterRefreshBinding((ConstraintLayout) rootView, expFooterHint, expFooterProgress);
            }
        }
        // Resolves the failing ID to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
