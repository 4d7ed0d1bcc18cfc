/*
 * Binds the game comment list screen: a RelativeLayout root holding a background view, a
 * FlingRecyclerView and an OPRefreshLayout. The factory methods inflate the layout and delegate to
 * bind. bind fetches each child by id in a fixed order and builds the holder only when all three
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.oplus.games.explore.R;
import com.oplus.games.gamecenter.detail.widget.fling.FlingRecyclerView;
import com.oplus.games.views.OPRefreshLayout;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ExpFragmentGameCommentListBinding implements ViewBindingHolder {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so its lookup in bind needs no cast.
     */
    @NonNull
    public final View commentListBg;

    @NonNull
    public final FlingRecyclerView expGameCommentListRecycle;

    @NonNull
    public final OPRefreshLayout expRefresh;

    private ExpFragmentGameCommentListBinding(
        @NonNull RelativeLayout rootView,
        @NonNull View commentListBg,
        @NonNull FlingRecyclerView expGameCommentListRecycle,
        @NonNull OPRefreshLayout expRefresh
    ) {
        this.rootView = rootView;
        this.commentListBg = commentListBg;
        this.expGameCommentListRecycle = expGameCommentListRecycle;
        this.expRefresh = expRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpFragmentGameCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExpFragmentGameCommentListBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can supply layout parameters; attaching is
        // left to the explicit addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.exp_fragment_game_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpFragmentGameCommentListBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so the failure path reports the one that returned
        // null. For example, a layout lacking both the recycler and the refresh layout reports
        // exp_game_comment_list_recycle, because that lookup runs first.
        int id = R.id.comment_list_bg;
        View commentListBg = ViewFinder.findChildView(rootView, id);
        if (commentListBg != null) {
            id = R.id.exp_game_comment_list_recycle;
            FlingRecyclerView expGameCommentListRecycle = (FlingRecyclerView) ViewFinder.findChildView(rootView, id);
            if (expGameCommentListRecycle != null) {
                id = R.id.exp_refresh;
                OPRefreshLayout expRefresh = (OPRefreshLayout) ViewFinder.findChildView(rootView, id);
                if (expRefresh != null) {
                    // The root is cast to RelativeLayout only after all three children are found,
                    // so a root of another type throws ClassCastException here.
                    return new ExpFragmentGameCommentListBinding((RelativeLayout) rootView, commentListBg, expGameCommentListRecycle, expRefresh);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
