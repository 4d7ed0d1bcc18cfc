/*
 * Wraps the activity_hqv_main layout in a holder whose only view is its root FrameLayout, exposed
 * both through getRoot and as fragmentContainer. No child lookup is done, so bind cannot fail on a
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import com.oplus.games.mygames.AppResources;

public final class ActivityHqvMainBinding implements ViewBindingHolder {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityHqvMainBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHqvMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ActivityHqvMainBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView below is called on
        // it.
        final View root = inflater.inflate(AppResources.Layout.activity_hqv_main, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHqvMainBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView". A root
        // that is not a FrameLayout fails on the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ActivityHqvMainBinding((FrameLayout)rootView, (FrameLayout)rootView);
    }
}
