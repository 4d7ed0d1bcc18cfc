/*
 * Collects the views of the folded game detail header into one holder rooted at a
 * ConstraintLayout: a collect toggle, back and share images, an action text and a title. bind is
 * the single place views are resolved. It checks the five ids in order and returns a populated
 * holder once all are present; otherwise it reports the first absent id through an exception.
 * inflate and inflateWithParent build the header layout and pass its root to bind, so a holder
 * from either factory carries the same guarantees.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.MirrorImageView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class GameDetailHeaderFoldedBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CheckedTextView chkCollect;

    @NonNull
    public final MirrorImageView ivBackFolded;

    @NonNull
    public final ImageView ivShareFolded;

    @NonNull
    public final TextView tvActionFolded;

    @NonNull
    public final TextView tvTitleFolded;

    private GameDetailHeaderFoldedBinding(@NonNull final ConstraintLayout rootView, @NonNull final CheckedTextView chkCollect, @NonNull final MirrorImageView ivBackFolded, @NonNull final ImageView ivShareFolded, @NonNull final TextView tvActionFolded, @NonNull final TextView tvTitleFolded) {

        this.root = rootView;
        this.chkCollect = chkCollect;
        this.ivBackFolded = ivBackFolded;
        this.ivShareFolded = ivShareFolded;
        this.tvActionFolded = tvActionFolded;
        this.tvTitleFolded = tvTitleFolded;
    }
    @NonNull
    public static GameDetailHeaderFoldedBinding bind(@NonNull final View rootView) {
        int id;
        // The order of lookups decides which id is reported when several are missing. If both
        // iv_share_folded and tv_title_folded are absent, only iv_share_folded appears in the
        // message.
        missingId: {
        id = ExploreResources.Id.chk_collect;
        final CheckedTextView chkCollectView = (CheckedTextView) ViewFinder.findChildView(rootView, id);
        if (null == chkCollectView) {
            break missingId;
        }

        id = ExploreResources.Id.iv_back_folded;
        // The back view must be a MirrorImageView, while the share icon only needs to be an
        // ImageView. A view of the wrong type under either id throws ClassCastException instead of
        // the missing-view exception.
        final MirrorImageView ivBackFoldedView = (MirrorImageView) ViewFinder.findChildView(rootView, id);
        if (null == ivBackFoldedView) {
            break missingId;
        }

        id = ExploreResources.Id.iv_share_folded;
        final ImageView ivShareFoldedView = (ImageView) ViewFinder.findChildView(rootView, id);
        if (null == ivShareFoldedView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_action_folded;
        final TextView tvActionFoldedView = (TextView) ViewFinder.findChildView(rootView, id);
        if (null == tvActionFoldedView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_title_folded;
        final TextView tvTitleFoldedView = (TextView) ViewFinder.findChildView(rootView, id);
        if (null == tvTitleFoldedView) {
            break missingId;
        }

        return new GameDetailHeaderFoldedBinding((ConstraintLayout) rootView, chkCollectView, ivBackFoldedView, ivShareFoldedView, tvActionFoldedView, tvTitleFoldedView);
        }

        // The name is resolved through the root's Resources. If the id is unknown there,
        // getResourceName throws its own NotFoundException before the NullPointerException is
        // built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static GameDetailHeaderFoldedBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static GameDetailHeaderFoldedBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // When attachToParent is true, the root is added to parent after inflation. When it is
        // false, a non-null parent only supplies layout params.
        final View root = inflater.inflate(ExploreResources.Layout2.exp_game_detail_header_folded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
