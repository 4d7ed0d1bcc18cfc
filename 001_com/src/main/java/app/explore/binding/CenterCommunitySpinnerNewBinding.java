package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import com.oplus.games.explore.R;

/**
 * Binding for a layout whose root is a single TextView, so it has no child fields.
 */
public final class CenterCommunitySpinnerNewBinding implements c_2 {
    @m0_2
    private final TextView rootView;

    private CenterCommunitySpinnerNewBinding(@m0_2 TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @m0_2
    public TextView getRoot() {
        return rootView;
    }

    @m0_2
    public static CenterCommunitySpinnerNewBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @m0_2
    public static CenterCommunitySpinnerNewBinding inflateWithParent(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so that bind gets the TextView root, then added manually
        // when requested. The parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.center_community_spinner_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to look up, the only check is on the root. A non-TextView root fails the
     * cast with ClassCastException.
     */
    @m0_2
    public static CenterCommunitySpinnerNewBinding bind(@m0_2 View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new CenterCommunitySpinnerNewBinding((TextView) rootView);
    }
}
