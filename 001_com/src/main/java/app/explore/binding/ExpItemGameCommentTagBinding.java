package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oplus.games.explore.R;
import com.oplus.games.gamecenter.comment.TagLayout;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Binding for one comment tag item: a LinearLayout root wrapping a TagLayout.
 */
public final class ExpItemGameCommentTagBinding implements c_2 {
    @m0_2
    private final LinearLayout rootView;

    @m0_2
    public final TagLayout commentTagLayout;

    private ExpItemGameCommentTagBinding(@m0_2 LinearLayout rootView,
            @m0_2 TagLayout commentTagLayout) {
        this.rootView = rootView;
        this.commentTagLayout = commentTagLayout;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ExpItemGameCommentTagBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * The root is added to the parent after inflation instead of by the inflater, so that bind
     * receives the item root. The parent must exist when attachToParent is true.
     */
    @m0_2
    public static ExpItemGameCommentTagBinding inflateWithParent(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exp_item_game_comment_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The single child lookup must succeed, otherwise a NullPointerException naming
     * comment_tag_layout is thrown.
     */
    @m0_2
    public static ExpItemGameCommentTagBinding bind(@m0_2 View rootView) {
        int id = R.id.comment_tag_layout;
        TagLayout commentTagLayout = (TagLayout) d_2.a(rootView, id);
        if (commentTagLayout != null) {
            return new ExpItemGameCommentTagBinding((LinearLayout) rootView, commentTagLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
