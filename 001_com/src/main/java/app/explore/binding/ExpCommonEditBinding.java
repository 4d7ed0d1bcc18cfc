/*
 * Holds the views of a message input bar under a RelativeLayout root: an emoji button, the text
 * field, a submit image and the input container. bind resolves the four children in turn from a
 * root that is already inflated. The inflate methods create that root from the edit layout and
 * then delegate to bind. Fields are final and set once in the private constructor, so a holder can
 * only come from bind, and it has all four views present.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ExpCommonEditBinding implements ViewBindingHolder {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView emojiButton;

    @NonNull
    public final EditText expMsgEditText;

    @NonNull
    public final ImageView expSubmitComment;

    @NonNull
    public final ConstraintLayout inputLayout;

    private ExpCommonEditBinding(@NonNull final RelativeLayout rootView, @NonNull final ImageView emojiButton, @NonNull final EditText expMsgEditText, @NonNull final ImageView expSubmitComment, @NonNull final ConstraintLayout inputLayout) {

        this.root = rootView;
        this.emojiButton = emojiButton;
        this.expMsgEditText = expMsgEditText;
        this.expSubmitComment = expSubmitComment;
        this.inputLayout = inputLayout;
    }
    @NonNull
    public static ExpCommonEditBinding bind(@NonNull final View rootView) {
        int id;
        // The first missing child ends the search. If emoji_button is absent, id stays at
        // emoji_button and the other three ids are never looked up.
        missingId: {
        id = ExploreResources.Id.emoji_button;
        final ImageView emojiButtonView = (ImageView) ViewFinder.findChildView(rootView, id);
        if (null == emojiButtonView) {
            break missingId;
        }

        id = ExploreResources.Id.exp_msg_editText;
        final EditText expMsgEditTextView = (EditText) ViewFinder.findChildView(rootView, id);
        if (null == expMsgEditTextView) {
            break missingId;
        }

        id = ExploreResources.Id.exp_submit_comment;
        final ImageView expSubmitCommentView = (ImageView) ViewFinder.findChildView(rootView, id);
        if (null == expSubmitCommentView) {
            break missingId;
        }

        id = ExploreResources.Id.input_layout;
        // A view under this id that is not a ConstraintLayout throws ClassCastException instead of
        // taking the missing-view path.
        final ConstraintLayout inputLayoutView = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
        if (null == inputLayoutView) {
            break missingId;
        }

        return new ExpCommonEditBinding((RelativeLayout) rootView, emojiButtonView, expMsgEditTextView, expSubmitCommentView, inputLayoutView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static ExpCommonEditBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExpCommonEditBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which is what bind needs. When
        // attaching is requested, addView is called afterwards with that same root.
        final View root = inflater.inflate(ExploreResources.Layout2.exp_common_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
