/*
 * Binds the exp_search_game_card layout, whose root is a ConstraintLayout, to ten named child
 * views: a Barrier, two Space views, and TagView, MirrorImageView, RoundImageView and TextView
 * instances. inflate forwards to inflateAttach with no parent. inflateAttach inflates without
 * letting the inflater attach, optionally appends the view to the parent itself, and hands the
 * root to bind. bind resolves the ten children one by one and builds the holder only if all of
 * them are present; otherwise it throws a NullPointerException naming the first absent ID.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.MirrorImageView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.TagView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Every public field is final and set once in the private constructor, so an instance reflects the
 * tree that was passed to bind.
 */
public final class SearchGameCardBinding implements ViewBindingHolder {
    /**
     * Barrier
     */
    @NonNull
    public final Barrier barrierEnd;

    /**
     * Space
     */
    @NonNull
    public final Space contentEnd;

    /**
     * Space
     */
    @NonNull
    public final Space contentStart;

    /**
     * MirrorImageView
     */
    @NonNull
    public final MirrorImageView searchArrow;

    /**
     * RoundImageView
     */
    @NonNull
    public final RoundImageView searchGameAvatar;

    /**
     * TagView
     */
    @NonNull
    public final TagView tagContainer;

    /**
     * TextView
     */
    @NonNull
    public final TextView searchGameTitle;

    /**
     * TextView
     */
    @NonNull
    public final TextView searchPlay;

    /**
     * TextView
     */
    @NonNull
    public final TextView searchReview;

    /**
     * TextView
     */
    @NonNull
    public final TextView searchScore;

    /**
     * Typed as ConstraintLayout because bind casts the given root to that type. Any other root
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * contentEnd and contentStart share a type and sit side by side, as do the four TextViews at
     * the end (title, play, review, score). A swap among them would still compile and would bind
     * the wrong view, so the order must track bind.
     */
    private SearchGameCardBinding(@NonNull ConstraintLayout rootView,
        @NonNull Barrier barrierEnd, @NonNull Space contentEnd, @NonNull Space contentStart,
        @NonNull MirrorImageView ivSearchArrow, @NonNull RoundImageView ivSearchGameAvatar,
        @NonNull TagView tagContainer, @NonNull TextView tvSearchGameTitle,
        @NonNull TextView tvSearchPlay, @NonNull TextView tvSearchReview,
        @NonNull TextView tvSearchScore) {
        root = rootView;
        this.barrierEnd = barrierEnd;
        this.contentEnd = contentEnd;
        this.contentStart = contentStart;
        this.searchArrow = ivSearchArrow;
        this.searchGameAvatar = ivSearchGameAvatar;
        this.tagContainer = tagContainer;
        this.searchGameTitle = tvSearchGameTitle;
        this.searchPlay = tvSearchPlay;
        this.searchReview = tvSearchReview;
        this.searchScore = tvSearchScore;
    }

    @NonNull
    public static SearchGameCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static SearchGameCardBinding inflateAttach(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attach) {
        // Passing parent with attachToRoot false lets the root take layout params from it without
        // being added, and the inflated root is what gets returned rather than parent.
        View root = inflater.inflate(ExploreResources.Layout2.exp_search_game_card, parent, false);
        if (attach) {
            // Needs a non-null parent whenever attach is true. The card is added as the parent's
            // last child before binding runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchGameCardBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so at the throw it holds the ID whose search came back
        // null.
        int id;
        id = ExploreResources.Id.barrier_end;
        // The Barrier and Space helpers are found like any other child, so the layout must declare
        // them under these IDs even though they draw no content.
        Barrier barrierEnd = (Barrier) ViewFinder.findChildView(rootView, id);
        if (barrierEnd != null) {
            id = ExploreResources.Id.content_end;
            Space contentEnd = (Space) ViewFinder.findChildView(rootView, id);
            if (contentEnd != null) {
                id = ExploreResources.Id.content_start;
                Space contentStart = (Space) ViewFinder.findChildView(rootView, id);
                if (contentStart != null) {
                    id = ExploreResources.Id.iv_search_arrow;
                    MirrorImageView ivSearchArrow = (MirrorImageView) ViewFinder.findChildView(rootView, id);
                    if (ivSearchArrow != null) {
                        id = ExploreResources.Id.iv_search_game_avatar;
                        RoundImageView ivSearchGameAvatar = (RoundImageView) ViewFinder.findChildView(rootView, id);
                        if (ivSearchGameAvatar != null) {
                            id = ExploreResources.Id.tag_container;
                            // The view under tag_container must be a TagView. If the layout uses
                            // another class under that ID, the cast fails with a
                            // ClassCastException.
                            TagView tagContainer = (TagView) ViewFinder.findChildView(rootView, id);
                            if (tagContainer != null) {
                                id = ExploreResources.Id.tv_search_game_title;
                                TextView tvSearchGameTitle = (TextView) ViewFinder.findChildView(rootView, id);
                                if (tvSearchGameTitle != null) {
                                    id = ExploreResources.Id.tv_search_play;
                                    TextView tvSearchPlay = (TextView) ViewFinder.findChildView(rootView, id);
                                    if (tvSearchPlay != null) {
                                        id = ExploreResources.Id.tv_search_review;
                                        TextView tvSearchReview = (TextView) ViewFinder.findChildView(rootView, id);
                                        if (tvSearchReview != null) {
                                            id = ExploreResources.Id.tv_search_score;
                                            TextView tvSearchScore = (TextView) ViewFinder.findChildView(rootView, id);
                                            if (tvSearchScore != null) {
                                                // Reached only after all ten lookups return non-null
                                                // views. The argument order must follow the
                                                // constructor's parameter list.
                                                return new SearchGameCardBinding((ConstraintLayout) rootView, barrierEnd, contentEnd, contentStart, ivSearchArrow, ivSearchGameAvatar, tagContainer, tvSearchGameTitle, tvSearchPlay, tvSearchReview, tvSearchScore);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with tv_search_review missing but tv_search_game_title and tv_search_play
        // present, id equals ExploreResources.Id.tv_search_review here, and its resource name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
