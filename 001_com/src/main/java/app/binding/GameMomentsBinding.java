/*
 * Binds the LinearLayout inflated from AppResources.Layout2.activity_game_moments. Its only field,
 * containerGameMomentsLayout, is the root view itself, so it and getRoot return the same object.
 * Because bind performs no child lookups, it fails only on a null root or on a root that is not a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import com.oplus.games.mygames.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GameMomentsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout containerGameMomentsLayout;

    @NonNull
    private final LinearLayout root;

    private GameMomentsBinding(@NonNull LinearLayout rootView,
                               @NonNull LinearLayout containerGameMomentsLayout) {
        this.root = rootView;
        this.containerGameMomentsLayout = containerGameMomentsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameMomentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameMomentsBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent, if given, only shapes the root's layout params. The root is added to
        // the parent only when attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.activity_game_moments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameMomentsBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        LinearLayout containerGameMomentsLayout = (LinearLayout) rootView;

        return new GameMomentsBinding((LinearLayout) rootView, containerGameMomentsLayout);
    }
}
