/*
 * Binds a layout whose single root view is a RadioButton and exposes it as both root and radio.
 * The inflate overloads create it from a layout resource and pass it to bind.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class RadioButtonBinding implements ViewBinding {

    @NonNull
    private final RadioButton root;
    @NonNull
    public final RadioButton radio;

    private RadioButtonBinding(@NonNull RadioButton root, @NonNull RadioButton radio) {
        this.root = root;
        this.radio = radio;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return root;
    }

    @NonNull
    public static RadioButtonBinding bind(@NonNull View rootView) {
        // A null view fails here with a message naming rootView. A view that is not a RadioButton
        // then fails the cast below.
        Objects.requireNonNull(rootView, "rootView");
        RadioButton button = (RadioButton) rootView;
        return new RadioButtonBinding(button, button);
    }

    @NonNull
    public static RadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. Attaching is
        // done separately below.
        View root = inflater.inflate(2131559029, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
