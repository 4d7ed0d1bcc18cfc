/*
 * Wraps the root LinearLayout of ExploreResources.Layout.exp_badge_item_layout and holds no child
 * references, so bind only checks that the root is non-null and casts it. Both inflate overloads
 * end in bind, and the root is the binding's only state.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Objects;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import com.oplus.games.explore.ExploreResources;

public final class ExpBadgeItemBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout rootView;

    private ExpBadgeItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpBadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ExploreResources.Layout.exp_badge_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpBadgeItemBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView; a non-null
        // root that is not a LinearLayout throws ClassCastException at the cast instead.
        Objects.requireNonNull(rootView, "rootView");
        return new ExpBadgeItemBinding((LinearLayout) rootView);
    }
}
