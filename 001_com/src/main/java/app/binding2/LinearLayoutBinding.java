/*
 * Binds a layout whose root is a LinearLayout and exposes that same view as container, with no
 * child lookups. inflate builds the layout from its resource and passes the root to bind. bind can
 * also wrap a view inflated elsewhere.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LinearLayout container;

    private LinearLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearLayoutBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        LinearLayout container = (LinearLayout) rootView;
        return new LinearLayoutBinding(container, container);
    }

    @NonNull
    public static LinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent with attachToRoot false, so the root receives parent's layout
        // params, and it is added by hand only when asked. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(2131559088, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
