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

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Holds the views of the search game card layout; every field is set once in the constructor and
 * is non-null, since bind throws before constructing if any view is absent.
 */
public final class SearchGameCardBinding implements c_2 {
    /**
     * Barrier
     */
    @m0_2
    public final Barrier barrierEnd;

    /**
     * Space
     */
    @m0_2
    public final Space contentEnd;

    /**
     * Space
     */
    @m0_2
    public final Space contentStart;

    /**
     * MirrorImageView
     */
    @m0_2
    public final MirrorImageView searchArrow;

    /**
     * RoundImageView
     */
    @m0_2
    public final RoundImageView searchGameAvatar;

    /**
     * TagView
     */
    @m0_2
    public final TagView tagContainer;

    /**
     * TextView
     */
    @m0_2
    public final TextView searchGameTitle;

    /**
     * TextView
     */
    @m0_2
    public final TextView searchPlay;

    /**
     * TextView
     */
    @m0_2
    public final TextView searchReview;

    /**
     * TextView
     */
    @m0_2
    public final TextView searchScore;

    @m0_2
    private final ConstraintLayout root;

    @m0_2
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private SearchGameCardBinding(@m0_2 ConstraintLayout rootView,
        @m0_2 Barrier barrierEnd, @m0_2 Space contentEnd, @m0_2 Space contentStart,
        @m0_2 MirrorImageView ivSearchArrow, @m0_2 RoundImageView ivSearchGameAvatar,
        @m0_2 TagView tagContainer, @m0_2 TextView tvSearchGameTitle,
        @m0_2 TextView tvSearchPlay, @m0_2 TextView tvSearchReview,
        @m0_2 TextView tvSearchScore) {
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

    @m0_2
    public static SearchGameCardBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @m0_2
    public static SearchGameCardBinding inflateAttach(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attach) {
        // Inflates with attachToRoot false even when attach is true, then adds the view by hand;
        // when attach is true, parent must be non-null or addView throws.
        View root = inflater.inflate(ExploreResources.Layout2.exp_search_game_card, parent, false);
        // With attach false the parent, if given, only supplies layout parameters and the returned
        // root stays detached.
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static SearchGameCardBinding bind(@m0_2 View rootView) {
        // id always holds the last ID looked up, so when a lookup returns null the error message
        // below names the first view that was missing.
        int id;
        id = ExploreResources.Id.barrier_end;
        // Lookups run in a fixed order and stop at the first null; later views are never searched
        // once one is missing.
        Barrier barrierEnd = (Barrier) d_2.a(rootView, id);
        if (barrierEnd != null) {
            id = ExploreResources.Id.content_end;
            Space contentEnd = (Space) d_2.a(rootView, id);
            if (contentEnd != null) {
                id = ExploreResources.Id.content_start;
                Space contentStart = (Space) d_2.a(rootView, id);
                if (contentStart != null) {
                    id = ExploreResources.Id.iv_search_arrow;
                    MirrorImageView ivSearchArrow = (MirrorImageView) d_2.a(rootView, id);
                    if (ivSearchArrow != null) {
                        id = ExploreResources.Id.iv_search_game_avatar;
                        RoundImageView ivSearchGameAvatar = (RoundImageView) d_2.a(rootView, id);
                        if (ivSearchGameAvatar != null) {
                            id = ExploreResources.Id.tag_container;
                            TagView tagContainer = (TagView) d_2.a(rootView, id);
                            if (tagContainer != null) {
                                id = ExploreResources.Id.tv_search_game_title;
                                TextView tvSearchGameTitle = (TextView) d_2.a(rootView, id);
                                if (tvSearchGameTitle != null) {
                                    id = ExploreResources.Id.tv_search_play;
                                    TextView tvSearchPlay = (TextView) d_2.a(rootView, id);
                                    if (tvSearchPlay != null) {
                                        id = ExploreResources.Id.tv_search_review;
                                        TextView tvSearchReview = (TextView) d_2.a(rootView, id);
                                        if (tvSearchReview != null) {
                                            id = ExploreResources.Id.tv_search_score;
                                            TextView tvSearchScore = (TextView) d_2.a(rootView, id);
                                            if (tvSearchScore != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // whose top element is another type fails here with
                                                // a ClassCastException rather than the missing-view
                                                // error.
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
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException, not a checked exception, so callers need no try block but a
        // layout missing any of the ten views crashes at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
