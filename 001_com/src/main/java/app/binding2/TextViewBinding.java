/*
 * Wraps a layout whose root is a lone TextView and holds no other fields, so bind only checks for
 * null and casts. inflate creates the view from a layout resource and hands it to bind.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {

    @NonNull
    private final TextView root;

    private TextViewBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new TextViewBinding((TextView) rootView);
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the inflated view itself rather than
        // parent, which bind needs in order to cast. Attaching, when requested, is done next.
        View root = inflater.inflate(2131558710, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
