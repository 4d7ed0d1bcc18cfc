package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.oplus.games.explore.R;
import com.oplus.games.gamecenter.detail.widget.fling.FlingRecyclerView;
import com.oplus.games.views.OPRefreshLayout;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Binding for the game comment list screen. It holds a background view, the fling recycler, and
 * the refresh layout.
 */
public final class ExpFragmentGameCommentListBinding implements c_2 {
    @m0_2
    private final RelativeLayout rootView;

    @m0_2
    public final View commentListBg;

    @m0_2
    public final FlingRecyclerView expGameCommentListRecycle;

    @m0_2
    public final OPRefreshLayout expRefresh;

    private ExpFragmentGameCommentListBinding(
        @m0_2 RelativeLayout rootView,
        @m0_2 View commentListBg,
        @m0_2 FlingRecyclerView expGameCommentListRecycle,
        @m0_2 OPRefreshLayout expRefresh
    ) {
        this.rootView = rootView;
        this.commentListBg = commentListBg;
        this.expGameCommentListRecycle = expGameCommentListRecycle;
        this.expRefresh = expRefresh;
    }

    @Override
    @m0_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ExpFragmentGameCommentListBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates detached and then adds to the parent only on request, so bind sees the
     * RelativeLayout root. The parent must be non-null when attaching.
     */
    @m0_2
    public static ExpFragmentGameCommentListBinding inflateWithParent(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exp_fragment_game_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All three children are required. The root must be a RelativeLayout, or the cast throws.
     */
    @m0_2
    public static ExpFragmentGameCommentListBinding bind(@m0_2 View rootView) {
        int id = R.id.comment_list_bg;
        // Kept as an untyped View, so no cast is applied to this lookup.
        View commentListBg = d_2.a(rootView, id);
        if (commentListBg != null) {
            id = R.id.exp_game_comment_list_recycle;
            FlingRecyclerView expGameCommentListRecycle = (FlingRecyclerView) d_2.a(rootView, id);
            if (expGameCommentListRecycle != null) {
                id = R.id.exp_refresh;
                OPRefreshLayout expRefresh = (OPRefreshLayout) d_2.a(rootView, id);
                if (expRefresh != null) {
                    return new ExpFragmentGameCommentListBinding((RelativeLayout) rootView, commentListBg, expGameCommentListRecycle, expRefresh);
                }
            }
        }
        // id still holds the last ID attempted, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
