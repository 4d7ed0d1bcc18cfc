/*
 * Binds the exp_item_game_comment_empty layout, a RelativeLayout root holding one required
 * TextView with id tvEmpty. bind casts the root first, then looks up that child and throws, naming
 * it, when it is absent. inflate builds the layout and delegates to bind.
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
 * Explore module binder for layout exp_item_game_comment_empty.
 * @see ExploreResources.Layout2#exp_item_game_comment_empty
 */
public final class GameCommentEmptyBinding implements ViewBinding {
    /**
     * Refers to the same RelativeLayout as the root, not to a separate child.
     */
    @NonNull
    public final RelativeLayout reviewsLayout;

    @NonNull
    public final TextView emptyText;


    @NonNull
    private final RelativeLayout rootView;

    private GameCommentEmptyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout expGameCommentReviews, @NonNull TextView tvEmpty){
        this.rootView = rootView;
        this.reviewsLayout = expGameCommentReviews;
        this.emptyText = tvEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCommentEmptyBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root of another type fails with a
        // ClassCastException before tvEmpty is ever checked.
        RelativeLayout expGameCommentReviews = (RelativeLayout) rootView;
        int id = ExploreResources.Id.tvEmpty;
        TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(tvEmpty == null ){
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root is passed twice: once as the private root and once as reviewsLayout.
        return new GameCommentEmptyBinding(expGameCommentReviews, expGameCommentReviews,tvEmpty);
    }

    @NonNull
    public static GameCommentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ExploreResources.Layout2.exp_item_game_comment_empty, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GameCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
