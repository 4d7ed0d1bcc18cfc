/*
 * Binds a layout whose only bound view is its LinearLayout root, exposed both through getRoot and
 * as viewDividerLine; the inflate methods inflate it and pass it to bind.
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

public final class ViewDividerBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout root;

    /**
     * The root itself, since bind passes rootView for both arguments.
     */
    @NonNull
    public final android.widget.LinearLayout viewDividerLine;

    private ViewDividerBinding(@NonNull android.widget.LinearLayout rootView,
            @NonNull android.widget.LinearLayout viewDividerLine) {
        this.root = rootView;
        this.viewDividerLine = viewDividerLine;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewDividerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ViewDividerBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent give layout parameters only; a true attachToParent then relies
        // on addView below with a non-null parent.
        final View src = layoutInflater.inflate(AppResources.Layout2.view_divider, parent, false);
        if (attachToParent) {
            parent.addView(src);
        }
        return ViewDividerBinding.bind(src);
    }

    @NonNull
    public static ViewDividerBinding bind(@NonNull View rootView) {
        // No child lookup happens; bind only checks for null, throwing with the message rootView,
        // and casts the root.
        Objects.requireNonNull(rootView, "rootView");
        return new ViewDividerBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView);
    }
}
