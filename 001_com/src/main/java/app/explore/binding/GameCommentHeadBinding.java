/*
 * Binds the comment header layout ExploreResources.Layout.exp_item_game_comment_head, whose root
 * is a RelativeLayout. bind looks up the reviews TextView and the sort ImageView by id, failing on
 * the first absent one. It then takes the root itself as the third reference, so
 * expGameCommentReviews and the private rootView are the same object. Both inflate overloads build
 * the layout without attaching it and pass its root to bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class GameCommentHeadBinding implements ViewBindingHolder {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView commentReviews;

    @NonNull
    public final ImageView commentSort;

    /**
     * Refers to the root view, not a child: getRoot returns this same instance.
     */
    @NonNull
    public final RelativeLayout expGameCommentReviews;

    /**
     * Only bind calls this constructor, and it passes the root twice, once as rootView and once as
     * expGameCommentReviews.
     */
    private GameCommentHeadBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView commentReviews, @NonNull ImageView commentSort,
            @NonNull RelativeLayout expGameCommentReviews) {
        this.rootView = rootView;
        this.commentReviews = commentReviews;
        this.commentSort = commentSort;
        this.expGameCommentReviews = expGameCommentReviews;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCommentHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCommentHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ExploreResources.Layout.exp_item_game_comment_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameCommentHeadBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id still set to that view's id.
        int id;
        missingId: {
            id = ExploreResources.Id.comment_Reviews;
            TextView commentReviews = ViewFinder.findChildView(rootView, id);
            if (commentReviews == null) {
                break missingId;
            }

            id = ExploreResources.Id.comment_sort;
            ImageView commentSort = ViewFinder.findChildView(rootView, id);
            if (commentSort == null) {
                break missingId;
            }

            // No lookup is needed because the root is reused, so this step never breaks out. A
            // root that is not a RelativeLayout throws ClassCastException here, before the
            // constructor call.
            RelativeLayout expGameCommentReviews = (RelativeLayout) rootView;

            return new GameCommentHeadBinding((RelativeLayout) rootView, commentReviews,
                    commentSort, expGameCommentReviews);
        }
        // Only the two lookups above can reach this point. For example, a layout lacking
        // comment_sort leaves id equal to ExploreResources.Id.comment_sort, and its full resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
