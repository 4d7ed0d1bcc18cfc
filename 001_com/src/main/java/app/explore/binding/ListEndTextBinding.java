/*
 * Binds a layout whose root is a single TextView and exposes that view both as the root and as the
 * content field. Unlike bindings with child views, bind does no child lookup; it only checks that
 * the root is not null and casts it.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oplus.games.explore.ExploreResources;

import java.util.Objects;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;

public final class ListEndTextBinding implements ViewBindingHolder {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView content;

    private ListEndTextBinding(@NonNull final TextView rootView, @NonNull final TextView content) {

        this.root = rootView;
        this.content = content;
    }
    @NonNull
    public static ListEndTextBinding bind(@NonNull final View rootView) {
        // A null root fails here with the message "rootView" instead of later in the cast.
        Objects.requireNonNull(rootView, "rootView");
        // content and root are the same object, so setting text through either field changes the
        // one view.
        TextView content = (TextView) rootView;

        return new ListEndTextBinding((TextView) rootView, content);
    }
    @NonNull
    public static ListEndTextBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ListEndTextBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(ExploreResources.Layout2.op_list_end_text2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.root;
    }
}
