/*
 * Binds a tag item layout whose LinearLayout root contains one TagLayout. bind finds that child by
 * id and throws if it is absent. Both factory methods go through bind, so every instance holds a
 * TagLayout that was found in the layout.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oplus.games.explore.R;
import com.oplus.games.gamecenter.comment.TagLayout;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ExpItemGameCommentTagBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TagLayout commentTagLayout;

    private ExpItemGameCommentTagBinding(@NonNull LinearLayout rootView,
            @NonNull TagLayout commentTagLayout) {
        this.rootView = rootView;
        this.commentTagLayout = commentTagLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpItemGameCommentTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExpItemGameCommentTagBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the inflated root itself; a non-null
        // parent still supplies its layout parameters. Attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.exp_item_game_comment_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpItemGameCommentTagBinding bind(@NonNull View rootView) {
        int id = R.id.comment_tag_layout;
        TagLayout commentTagLayout = (TagLayout) ViewFinder.findChildView(rootView, id);
        if (commentTagLayout != null) {
            return new ExpItemGameCommentTagBinding((LinearLayout) rootView, commentTagLayout);
        }
        // Reached only when the lookup returned null. The message carries the resource name for
        // comment_tag_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
