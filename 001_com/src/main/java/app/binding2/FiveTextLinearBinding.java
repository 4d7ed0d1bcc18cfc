/*
 * Binds a LinearLayout-rooted layout to five required TextView children, each looked up by
 * resource id when bind runs. The inflate overloads build the view tree and hand its root to bind.
 * Every path therefore either yields a binding with all fields set or throws. A missing child is
 * reported by resource name rather than left as a null field.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FiveTextLinearBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView statusText;

    private FiveTextLinearBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView footerText,
            @NonNull TextView statusText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FiveTextLinearBinding bind(@NonNull View rootView) {
        // missingId starts at the first id looked up. If the title lookup fails, none of the
        // nested branches run, and the error names that first view.
        int missingId = 2131362108;
        // Lookups run in a fixed order and stop at the first null. For example, if the first two
        // are found but the third is absent, missingId becomes the third id and the last two are
        // never searched.
        TextView titleText = ViewBindings.findChildViewById(rootView, 2131362108);
        if (titleText != null) {
            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363366);
            if (subtitleText != null) {
                TextView detailText = ViewBindings.findChildViewById(rootView, 2131363367);
                if (detailText != null) {
                    TextView footerText = ViewBindings.findChildViewById(rootView, 2131363368);
                    if (footerText != null) {
                        TextView statusText = ViewBindings.findChildViewById(rootView, 2131363369);
                        if (statusText != null) {
                            // The root is cast only after all five children are found, so a
                            // missing child is reported before a non-LinearLayout root would raise
                            // ClassCastException.
                            return new FiveTextLinearBinding((LinearLayout) rootView, titleText,
                                    subtitleText, detailText, footerText, statusText);
                        }
                        missingId = 2131363369;
                    } else {
                        missingId = 2131363368;
                    }
                } else {
                    missingId = 2131363367;
                }
            } else {
                missingId = 2131363366;
            }
        }
        String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    public static FiveTextLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiveTextLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131559036, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
