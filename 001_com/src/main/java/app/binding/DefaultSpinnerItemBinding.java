/*
 * Binds a one-view layout whose root is a CheckedTextView, reachable both through getRoot and
 * through text; the inflate methods inflate the layout and pass it to bind.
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

public final class DefaultSpinnerItemBinding implements ViewBinding {
    @NonNull
    private final android.widget.CheckedTextView root;

    /**
     * The same object as root, since bind passes rootView for both constructor arguments.
     */
    @NonNull
    public final android.widget.CheckedTextView text;

    private DefaultSpinnerItemBinding(@NonNull android.widget.CheckedTextView rootView,
            @NonNull android.widget.CheckedTextView text1) {
        this.root = rootView;
        this.text = text1;
    }

    @Override
    @NonNull
    public android.widget.CheckedTextView getRoot() {
        return root;
    }

    @NonNull
    public static DefaultSpinnerItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static DefaultSpinnerItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the addView below does, and
        // then parent must not be null.
        final View src = layoutInflater.inflate(AppResources.Layout2.default_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(src);
        }
        return DefaultSpinnerItemBinding.bind(src);
    }

    @NonNull
    public static DefaultSpinnerItemBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView; a root of another
        // class fails the casts below.
        Objects.requireNonNull(rootView, "rootView");
        return new DefaultSpinnerItemBinding((android.widget.CheckedTextView) rootView, (android.widget.CheckedTextView) rootView);
    }
}
