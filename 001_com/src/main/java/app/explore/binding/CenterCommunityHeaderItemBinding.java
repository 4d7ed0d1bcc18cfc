/*
 * Ties the header item layout to typed references for its root ConstraintLayout and its two
 * TextViews. A caller can inflate the layout through inflate, which then calls bind, or pass an
 * already inflated view straight to bind. Both paths end either with every field set or with an
 * exception, so an instance never holds a missing view.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class CenterCommunityHeaderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView sort;

    @NonNull
    public final TextView tip;

    private CenterCommunityHeaderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvSort, @NonNull TextView tvTip) {
        this.root = rootView;
        this.sort = tvSort;
        this.tip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CenterCommunityHeaderItemBinding bind(@NonNull View rootView) {
        TextView tvSort;
        TextView tvTip;
        int id;
        // Each lookup stores its resource id in id before searching, so when a view is missing the
        // break leaves id naming that view. Lookups run in field order, so if both views are
        // absent only tv_sort is reported.
        missingId: {
            id = ExploreResources.Id.tv_sort;
            tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_tip;
            tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException instead of the NullPointerException below.
            return new CenterCommunityHeaderItemBinding((ConstraintLayout) rootView, tvSort, tvTip);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static CenterCommunityHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterCommunityHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ExploreResources.Layout2.center_comunity_header_item;
        // Inflating with attachToRoot false makes LayoutInflater return this layout's root, which
        // bind casts, rather than parent.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
