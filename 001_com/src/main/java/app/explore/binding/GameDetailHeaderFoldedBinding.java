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

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Holds the folded game detail header views; all five children are required, so a layout without
 * any one of them cannot be bound.
 */
public final class GameDetailHeaderFoldedBinding implements c_2 {
    @m0_2
    private final ConstraintLayout root;

    @m0_2
    public final CheckedTextView chkCollect;

    @m0_2
    public final MirrorImageView ivBackFolded;

    @m0_2
    public final ImageView ivShareFolded;

    @m0_2
    public final TextView tvActionFolded;

    @m0_2
    public final TextView tvTitleFolded;

    private GameDetailHeaderFoldedBinding(@m0_2 final ConstraintLayout rootView, @m0_2 final CheckedTextView chkCollect, @m0_2 final MirrorImageView ivBackFolded, @m0_2 final ImageView ivShareFolded, @m0_2 final TextView tvActionFolded, @m0_2 final TextView tvTitleFolded) {

        this.root = rootView;
        this.chkCollect = chkCollect;
        this.ivBackFolded = ivBackFolded;
        this.ivShareFolded = ivShareFolded;
        this.tvActionFolded = tvActionFolded;
        this.tvTitleFolded = tvTitleFolded;
    }
    @m0_2
    public static GameDetailHeaderFoldedBinding bind(@m0_2 final View rootView) {
        int id;
        // Lookups go in declaration order, and the first null breaks out with id still holding
        // that view's id; a later missing view is not reported while an earlier one is absent.
        missingId: {
        id = ExploreResources.Id.chk_collect;
        final CheckedTextView chkCollectView = (CheckedTextView) d_2.a(rootView, id);
        if (null == chkCollectView) {
            break missingId;
        }

        id = ExploreResources.Id.iv_back_folded;
        final MirrorImageView ivBackFoldedView = (MirrorImageView) d_2.a(rootView, id);
        if (null == ivBackFoldedView) {
            break missingId;
        }

        id = ExploreResources.Id.iv_share_folded;
        final ImageView ivShareFoldedView = (ImageView) d_2.a(rootView, id);
        if (null == ivShareFoldedView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_action_folded;
        final TextView tvActionFoldedView = (TextView) d_2.a(rootView, id);
        if (null == tvActionFoldedView) {
            break missingId;
        }

        id = ExploreResources.Id.tv_title_folded;
        final TextView tvTitleFoldedView = (TextView) d_2.a(rootView, id);
        if (null == tvTitleFoldedView) {
            break missingId;
        }

        return new GameDetailHeaderFoldedBinding((ConstraintLayout) rootView, chkCollectView, ivBackFoldedView, ivShareFoldedView, tvActionFoldedView, tvTitleFoldedView);
        }

        // Only reached through a break, never after the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @m0_2
    public static GameDetailHeaderFoldedBinding inflate(@m0_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @m0_2
    public static GameDetailHeaderFoldedBinding inflateWithParent(@m0_2 final LayoutInflater inflater, @o0_2 final ViewGroup parent, final boolean attachToParent) {
        // Inflating with the parent but attach set to false lets the parent's layout params apply
        // to the root without adding it yet.
        final View root = inflater.inflate(ExploreResources.Layout2.exp_game_detail_header_folded, parent, false);
        // A null parent with attachToParent true would fail here; inflate() always passes null
        // with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
