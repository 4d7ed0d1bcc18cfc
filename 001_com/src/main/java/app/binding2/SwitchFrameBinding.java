/*
 * Binds a FrameLayout-rooted layout to a TextView, a ProgressBar, a Switch and a second TextView,
 * each required and found by id beneath the root. The root is also exposed as container. bind
 * checks the children in order and throws on the first absent one. Both inflate overloads finish
 * by calling bind.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchFrameBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;
    @NonNull
    public final TextView label;
    /**
     * Holds the same object as root, because the constructor receives the cast root for both
     * arguments.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final Switch toggle;
    @NonNull
    public final TextView caption;

    private SwitchFrameBinding(@NonNull FrameLayout root, @NonNull TextView label, @NonNull FrameLayout container,
            @NonNull ProgressBar progress, @NonNull Switch toggle, @NonNull TextView caption) {
        this.root = root;
        this.label = label;
        this.container = container;
        this.progress = progress;
        this.toggle = toggle;
        this.caption = caption;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwitchFrameBinding bind(@NonNull View rootView) {
        // Preset to the label's id, so a missing label, which skips every nested branch, is the
        // view named in the error.
        int missingId = 2131362016;
        TextView label = ViewBindings.findChildViewById(rootView, 2131362016);
        if (label != null) {
            // The cast comes after the label check, so a missing label is reported first. If the
            // label is present, a non-FrameLayout root fails here with ClassCastException before
            // the remaining lookups.
            FrameLayout container = (FrameLayout) rootView;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, 2131363200);
            if (progress != null) {
                Switch toggle = ViewBindings.findChildViewById(rootView, 2131363509);
                if (toggle != null) {
                    TextView caption = ViewBindings.findChildViewById(rootView, 2131363775);
                    if (caption != null) {
                        return new SwitchFrameBinding(container, label, container,
                                progress, toggle, caption);
                    }
                    missingId = 2131363775;
                } else {
                    missingId = 2131363509;
                }
            } else {
                missingId = 2131363200;
            }
        }
        String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    public static SwitchFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly. Passing it to inflate with false only borrows its layout params.
        View root = inflater.inflate(2131558697, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
