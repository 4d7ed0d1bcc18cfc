/*
 * Inflates or wraps a layout whose root is a FrameLayout and exposes just that root; inflate
 * passes a null parent to inflateWithParent, which inflates the layout and hands the result to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.oplus.games.mygames.AppResources;

public final class CardEmptyHolderBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout root;

    private CardEmptyHolderBinding(@NonNull android.widget.FrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardEmptyHolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static CardEmptyHolderBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only lends layout parameters; attaching is left to the addView below
        // so the view is added once.
        final View src = layoutInflater.inflate(AppResources.Layout2.card_empty_holder_view_new, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent.
            parent.addView(src);
        }
        return CardEmptyHolderBinding.bind(src);
    }

    @NonNull
    public static CardEmptyHolderBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other class fails this cast with ClassCastException.
        return new CardEmptyHolderBinding((android.widget.FrameLayout) rootView);
    }
}
