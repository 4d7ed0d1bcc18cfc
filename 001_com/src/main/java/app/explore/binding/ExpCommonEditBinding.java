package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Holds the views of the exp_common_edit_layout layout; every field is set once in the constructor
 * and is never null after a successful bind.
 */
public final class ExpCommonEditBinding implements c_2 {
    @m0_2
    private final RelativeLayout root;

    @m0_2
    public final ImageView emojiButton;

    @m0_2
    public final EditText expMsgEditText;

    @m0_2
    public final ImageView expSubmitComment;

    @m0_2
    public final ConstraintLayout inputLayout;

    private ExpCommonEditBinding(@m0_2 final RelativeLayout rootView, @m0_2 final ImageView emojiButton, @m0_2 final EditText expMsgEditText, @m0_2 final ImageView expSubmitComment, @m0_2 final ConstraintLayout inputLayout) {

        this.root = rootView;
        this.emojiButton = emojiButton;
        this.expMsgEditText = expMsgEditText;
        this.expSubmitComment = expSubmitComment;
        this.inputLayout = inputLayout;
    }
    @m0_2
    public static ExpCommonEditBinding bind(@m0_2 final View rootView) {
        int id;
        // Each lookup runs in a fixed order and stops at the first absent view, so id always names
        // the first missing one when the block is left early.
        missingId: {
        id = ExploreResources.Id.emoji_button;
        final ImageView emojiButtonView = (ImageView) d_2.a(rootView, id);
        if (null == emojiButtonView) {
            break missingId;
        }

        id = ExploreResources.Id.exp_msg_editText;
        final EditText expMsgEditTextView = (EditText) d_2.a(rootView, id);
        if (null == expMsgEditTextView) {
            break missingId;
        }

        id = ExploreResources.Id.exp_submit_comment;
        final ImageView expSubmitCommentView = (ImageView) d_2.a(rootView, id);
        if (null == expSubmitCommentView) {
            break missingId;
        }

        id = ExploreResources.Id.input_layout;
        final ConstraintLayout inputLayoutView = (ConstraintLayout) d_2.a(rootView, id);
        if (null == inputLayoutView) {
            break missingId;
        }

        return new ExpCommonEditBinding((RelativeLayout) rootView, emojiButtonView, expMsgEditTextView, expSubmitCommentView, inputLayoutView);
        }

        // Reached only by a break, and getResourceName turns the failing id into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @m0_2
    public static ExpCommonEditBinding inflate(@m0_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @m0_2
    public static ExpCommonEditBinding inflateWithParent(@m0_2 final LayoutInflater inflater, @o0_2 final ViewGroup parent, final boolean attachToParent) {
        // The view is always inflated without being attached, and addView is done by hand so bind
        // sees the same root either way.
        final View root = inflater.inflate(ExploreResources.Layout2.exp_common_edit_layout, parent, false);
        // When attachToParent is true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
