/*
 * Binds a LinearLayout-rooted layout with one required TextView child, exposed as label. inflate
 * builds the tree from a layout resource and passes its root to bind, which finds the child by id.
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

public final class TextLinearBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView label;

    private TextLinearBinding(@NonNull LinearLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextLinearBinding bind(@NonNull View rootView) {
        // The lookup precedes the cast, so a missing label raises NullPointerException with the
        // id's resource name before the root type is checked. If the label is found, a
        // non-LinearLayout root then fails with ClassCastException.
        TextView label = ViewBindings.findChildViewById(rootView, 2131363839);
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(2131363839);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TextLinearBinding((LinearLayout) rootView, label);
    }

    @NonNull
    public static TextLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates without a parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558686, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
