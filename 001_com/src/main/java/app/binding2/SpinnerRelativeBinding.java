/*
 * Binds a RelativeLayout-rooted layout to four required descendants: a nested RelativeLayout, a
 * Spinner and two TextViews. bind looks each one up by resource id in a fixed order. It either
 * builds the complete binding or throws, naming the first absent view. The inflate overloads
 * create the tree and route it through bind.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerRelativeBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;
    /**
     * Unlike the other bindings' container fields, this is a separate RelativeLayout found below
     * the root by id, not the root itself.
     */
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    private SpinnerRelativeBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container, @NonNull Spinner spinner,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.container = container;
        this.spinner = spinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpinnerRelativeBinding bind(@NonNull View rootView) {
        // Preset to the first id checked, so an absent container is reported without any branch
        // reassigning it.
        int missingId = 2131362881;
        RelativeLayout container = ViewBindings.findChildViewById(rootView, 2131362881);
        if (container != null) {
            Spinner spinner = ViewBindings.findChildViewById(rootView, 2131363469);
            if (spinner != null) {
                TextView titleText = ViewBindings.findChildViewById(rootView, 2131363779);
                if (titleText != null) {
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363780);
                    if (subtitleText != null) {
                        // The root is cast only once every lookup succeeds. For instance, with
                        // container and spinner present but the first TextView missing, missingId
                        // becomes that TextView's id and execution reaches the throw without
                        // casting.
                        return new SpinnerRelativeBinding((RelativeLayout) rootView, container, spinner, titleText,
                                subtitleText);
                    }
                    missingId = 2131363780;
                } else {
                    missingId = 2131363779;
                }
            } else {
                missingId = 2131363469;
            }
        }
        // getResourceName gives the package-qualified name, so the message identifies the view by
        // name rather than by number.
        String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    public static SpinnerRelativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerRelativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558689, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
