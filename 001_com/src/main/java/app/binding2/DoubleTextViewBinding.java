/*
 * Wraps a layout whose root view is itself a TextView, and exposes that one view both as the
 * binding root and as the text field. Callers either inflate the layout through the inflate
 * overloads, which end in bind, or pass an existing view straight to bind.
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

public final class DoubleTextViewBinding implements ViewBinding {

    @NonNull
    private final TextView root;
    @NonNull
    public final TextView text;

    private DoubleTextViewBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static DoubleTextViewBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a TextView fails here with ClassCastException. No child lookup is
        // done because root and text are the same object.
        TextView text = (TextView) rootView;
        return new DoubleTextViewBinding(text, text);
    }

    @NonNull
    public static DoubleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubleTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131559040, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
