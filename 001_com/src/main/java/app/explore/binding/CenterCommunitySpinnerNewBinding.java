/*
 * Wraps a layout whose root is itself a TextView, so the binding holds no child references and
 * getRoot returns the whole view. The factory methods inflate the layout and pass the result to
 * bind, which only checks the view for null and casts it.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import com.oplus.games.explore.R;

public final class CenterCommunitySpinnerNewBinding implements ViewBindingHolder {
    @NonNull
    private final TextView rootView;

    private CenterCommunitySpinnerNewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterCommunitySpinnerNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CenterCommunitySpinnerNewBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the inflated root; any attaching is done
        // by addView below. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.center_community_spinner_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterCommunitySpinnerNewBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a TextView throws ClassCastException here; a null root has already
        // failed above with the message rootView.
        return new CenterCommunitySpinnerNewBinding((TextView) rootView);
    }
}
