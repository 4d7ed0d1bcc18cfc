/*
 * Binds the FrameLayout inflated from AppResources.Layout2.activity_game_shock. Its single field,
 * fragmentContainer, is the root view itself, so it and getRoot return the same object. Because
 * bind does no child lookups, it never throws a missing-ID error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import com.oplus.games.mygames.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CalbeVexBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    private final FrameLayout root;

    private CalbeVexBinding(@NonNull FrameLayout rootView,
                             @NonNull FrameLayout fragmentContainer) {
        this.root = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CalbeVexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalbeVexBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.activity_game_shock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalbeVexBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView". A root that is not a FrameLayout
        // fails at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new CalbeVexBinding((FrameLayout) rootView, fragmentContainer);
    }
}
