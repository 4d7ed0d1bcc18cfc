/*
 * Binds a LinearLayout-rooted layout holding one required TextView child. It exposes the root both
 * as root and as container, plus that child as label. The inflate overloads create the tree from a
 * layout resource and funnel into bind, which checks that the child exists.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;

    private LinearTextBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView label) {
        this.root = root;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root of the wrong type fails with
        // ClassCastException even when the label exists.
        LinearLayout container = (LinearLayout) rootView;
        TextView label = ViewBindings.findChildViewById(rootView, 2131362951);
        // An absent label becomes a NullPointerException carrying the id's full resource name, so
        // bind never returns a binding with a null field.
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(2131362951);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LinearTextBinding(container, container, label);
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558698, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
