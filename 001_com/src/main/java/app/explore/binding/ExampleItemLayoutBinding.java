/*
 * Gives typed access to the example_item_layout tree. inflate and inflateWithParent produce the
 * root and hand it to bind, which requires the single child id tv_text and throws a
 * NullPointerException naming it when it is absent.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class ExampleItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Alias of the root: bind hands the same cast ConstraintLayout to both rootView and this
     * field.
     */
    @NonNull
    public final ConstraintLayout clItemContainer;

    @NonNull
    public final TextView tvText;

    private ExampleItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemContainer, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.clItemContainer = clItemContainer;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExampleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ExampleItemLayoutBinding.inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExampleItemLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens by hand after inflation, so bind always gets the item's own root. A
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(ExploreResources.Layout2.example_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ExampleItemLayoutBinding.bind(root);
    }

    @NonNull
    public static ExampleItemLayoutBinding bind(@NonNull View rootView) {
        int viewId;
        // A root of the wrong type fails here with ClassCastException, before the id check.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        viewId = ExploreResources.Id.tv_text;
        TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (tvText != null) {
            return new ExampleItemLayoutBinding(rootLayout, rootLayout, tvText);
        }
        // Only one id is checked, so the message can only name tv_text.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
