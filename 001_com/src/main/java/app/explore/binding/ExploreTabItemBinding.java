/*
 * Binds the tab item layout ExploreResources.Layout.exp_fragment_explore_tab_item, exposing its
 * root ConstraintLayout, a RoundImageView found under red_point and a TextView found under the
 * platform id android.R.id.text1. inflate builds the layout without attaching it, adds the root to
 * parent only on request, and hands it to bind. bind looks up both children in turn and throws on
 * the first absent one.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ExploreTabItemBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView redPoint;

    @NonNull
    public final TextView text;

    /**
     * The parameter text1 is stored in the field text. Neither argument is null, because only bind
     * calls this constructor, after its checks.
     */
    private ExploreTabItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView redPoint, @NonNull TextView text1) {
        this.rootView = rootView;
        this.redPoint = redPoint;
        this.text = text1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExploreTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExploreTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only shapes layout
        // parameters and the returned root is the item itself. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(ExploreResources.Layout.exp_fragment_explore_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExploreTabItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id still set to that view's id.
        int id;
        missingId: {
            id = ExploreResources.Id.red_point;
            RoundImageView redPoint = ViewFinder.findChildView(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            // This id belongs to the android package rather than the app, so if this TextView is
            // missing, getResourceName reports a name under the android package.
            id = android.R.id.text1;
            TextView text = ViewFinder.findChildView(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ExploreTabItemBinding((ConstraintLayout) rootView, redPoint, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
