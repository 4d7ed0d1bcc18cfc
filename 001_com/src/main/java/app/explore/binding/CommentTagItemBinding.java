/*
 * Binds exp_item_game_comment_tag_item, whose RelativeLayout root holds one required TextView.
 * inflate builds the tree and passes its root to bind, which finds the text view and exposes it as
 * tagText next to the root.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

/**
 * {@link ViewBinding} for {@code exp_item_game_comment_tag_item.xml}
 */
public final class CommentTagItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Holds the same object as root, giving callers the layout under a public name.
     */
    @NonNull
    public final RelativeLayout commentTagItemLayout;

    @NonNull
    public final TextView tagText;

    private CommentTagItemBinding(
            @NonNull RelativeLayout rootView, @NonNull RelativeLayout commentTagItemLayout,
            @NonNull TextView tvTagTextview) {
        this.root = rootView;
        this.commentTagItemLayout = commentTagItemLayout;
        this.tagText = tvTagTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommentTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentTagItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, as addView is called on it. parent
        // is passed to the inflater even when not attaching, so the root gets layout params
        // matching it.
        View root = inflater.inflate(ExploreResources.Layout2.exp_item_game_comment_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentTagItemBinding bind(@NonNull View rootView) {
        int id;
        _missingId: {
            // The root view itself is the comment tag item layout
            RelativeLayout commentTagItemLayout = (RelativeLayout) rootView;

            // Only one child is looked up, so a missing tv_tag_textview is the only case that
            // reaches the throw, with id naming it. A root that is not a RelativeLayout fails the
            // cast above with ClassCastException first.
            id = ExploreResources.Id.tv_tag_textview;
            TextView tvTagTextview = ViewBindings.findChildViewById(rootView, id);
            if (tvTagTextview == null) {
                break _missingId;
            }

            // The root is passed twice, filling both root and commentTagItemLayout with one
            // instance.
            return new CommentTagItemBinding(commentTagItemLayout, commentTagItemLayout,
                    tvTagTextview);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
