package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oplus.games.explore.ExploreResources;

import java.util.Objects;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;

/**
 * The layout's root is itself the text view, so root and content are the same object.
 */
public final class ListEndTextBinding implements c_2 {
    @m0_2
    private final TextView root;

    @m0_2
    public final TextView content;

    private ListEndTextBinding(@m0_2 final TextView rootView, @m0_2 final TextView content) {

        this.root = rootView;
        this.content = content;
    }
    @m0_2
    public static ListEndTextBinding bind(@m0_2 final View rootView) {
        // With no child lookups a null root would only fail later; this check fails at once with
        // the name rootView.
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the root is not a TextView.
        TextView content = (TextView) rootView;

        return new ListEndTextBinding((TextView) rootView, content);
    }
    @m0_2
    public static ListEndTextBinding inflate(@m0_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @m0_2
    public static ListEndTextBinding inflateWithParent(@m0_2 final LayoutInflater inflater, @o0_2 final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached; addView needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(ExploreResources.Layout2.op_list_end_text2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    @Override
    public TextView getRoot() {
        return this.root;
    }
}
