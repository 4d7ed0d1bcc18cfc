/*
 * Holds direct references to the views of the center_game_rank_fragment layout, so callers reach
 * them without repeated lookups. inflate delegates to inflateAttach, which inflates the layout and
 * hands the resulting tree to bind; bind can also be called on a view that is already inflated.
 * bind resolves fifteen child views in a fixed order and builds the instance only when every one
 * is found. The first missing view ends the chain and produces a NullPointerException naming its
 * resource.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.gamecenter.detail.widget.MaxHeightRecyclerView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null when a caller receives one.
 */
public final class CenterGameRankBinding implements ViewBindingHolder {
    /**
     * FrameLayout
     */
    @NonNull
    public final FrameLayout floatingBottomLayout;

    /**
     * FrameLayout
     */
    @NonNull
    public final FrameLayout floatingHeaderLayout;

    /**
     * RelativeLayout
     */
    @NonNull
    public final RelativeLayout header;

    /**
     * ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout informationLayout;

    /**
     * MaxHeightRecyclerView
     */
    @NonNull
    public final MaxHeightRecyclerView rvPost;

    /**
     * FrameLayout
     */
    @NonNull
    public final FrameLayout rvPostLayout;

    /**
     * LinearLayout
     */
    @NonNull
    public final LinearLayout scoreLayout;

    /**
     * TextView
     */
    @NonNull
    public final TextView infoButton;

    /**
     * TextView
     */
    @NonNull
    public final TextView infoTip;

    /**
     * TextView
     */
    @NonNull
    public final TextView numberText;

    /**
     * TextView
     */
    @NonNull
    public final TextView scoreText;

    /**
     * TextView
     */
    @NonNull
    public final TextView tipText;

    /**
     * TextView
     */
    @NonNull
    public final TextView usernameText;

    /**
     * TextView
     */
    @NonNull
    public final TextView weekText;

    /**
     * ViewStub
     */
    @NonNull
    public final ViewStub noPermissionStub;

    /**
     * The top-level view of the layout. bind casts the passed root to RelativeLayout, so a layout
     * whose root is another type fails with a ClassCastException instead of producing a binding.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same view that was given to bind, so adding it to or removing it from a
        // parent moves the whole hierarchy that the other fields point into.
        return root;
    }

    /**
     * Parameter order must match the argument order in bind. Two FrameLayouts lead the list and
     * seven TextViews follow one another, so swapping two of them would still compile and would
     * bind the wrong view to a field.
     */
    private CenterGameRankBinding(@NonNull RelativeLayout rootView,
        @NonNull FrameLayout floatingBottomLayout, @NonNull FrameLayout floatingHeaderLayout,
        @NonNull RelativeLayout header, @NonNull ConstraintLayout informationLayout,
        @NonNull MaxHeightRecyclerView rvPost, @NonNull FrameLayout rvPostLayout,
        @NonNull LinearLayout scoreLayout, @NonNull TextView tvInfoButton,
        @NonNull TextView tvInfoTip, @NonNull TextView tvNumber, @NonNull TextView tvScore,
        @NonNull TextView tvTip, @NonNull TextView tvUsername, @NonNull TextView tvWeek,
        @NonNull ViewStub vsNoPermission) {
        // Stored privately and exposed through getRoot, which gives callers the root typed as
        // RelativeLayout.
        root = rootView;
        this.floatingBottomLayout = floatingBottomLayout;
        this.floatingHeaderLayout = floatingHeaderLayout;
        this.header = header;
        this.informationLayout = informationLayout;
        this.rvPost = rvPost;
        this.rvPostLayout = rvPostLayout;
        this.scoreLayout = scoreLayout;
        this.infoButton = tvInfoButton;
        this.infoTip = tvInfoTip;
        this.numberText = tvNumber;
        this.scoreText = tvScore;
        this.tipText = tvTip;
        this.usernameText = tvUsername;
        this.weekText = tvWeek;
        this.noPermissionStub = vsNoPermission;
    }

    @NonNull
    public static CenterGameRankBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false returns a detached view whose layout params are not
        // derived from any parent.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static CenterGameRankBinding inflateAttach(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attach) {
        // The inflater is always told not to attach, even when attach is true. A non-null parent
        // only supplies layout params for the root, and the inflated root, not the parent, is what
        // reaches bind.
        View root = inflater.inflate(ExploreResources.Layout2.center_game_rank_fragment, parent, false);
        if (attach) {
            // Requires a non-null parent whenever attach is true; the view is appended as the
            // parent's last child.
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static CenterGameRankBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup. Each step assigns id before searching, so when a
        // lookup fails, id still names that view and the message below reports it.
        int id;
        id = ExploreResources.Id.floating_bottom_layout;
        // Every lookup searches from rootView. A null result skips the rest of the nested chain
        // and falls through to the throw.
        FrameLayout floatingBottomLayout = (FrameLayout) ViewFinder.findChildView(rootView, id);
        if (floatingBottomLayout != null) {
            id = ExploreResources.Id.floating_header_layout;
            FrameLayout floatingHeaderLayout = (FrameLayout) ViewFinder.findChildView(rootView, id);
            if (floatingHeaderLayout != null) {
                id = ExploreResources.Id.header;
                RelativeLayout header = (RelativeLayout) ViewFinder.findChildView(rootView, id);
                if (header != null) {
                    id = ExploreResources.Id.information_layout;
                    ConstraintLayout informationLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
                    if (informationLayout != null) {
                        id = ExploreResources.Id.rv_post;
                        MaxHeightRecyclerView rvPost = (MaxHeightRecyclerView) ViewFinder.findChildView(rootView, id);
                        if (rvPost != null) {
                            id = ExploreResources.Id.rv_post_layout;
                            FrameLayout rvPostLayout = (FrameLayout) ViewFinder.findChildView(rootView, id);
                            if (rvPostLayout != null) {
                                id = ExploreResources.Id.score_layout;
                                LinearLayout scoreLayout = (LinearLayout) ViewFinder.findChildView(rootView, id);
                                if (scoreLayout != null) {
                                    id = ExploreResources.Id.tv_info_button;
                                    TextView tvInfoButton = (TextView) ViewFinder.findChildView(rootView, id);
                                    if (tvInfoButton != null) {
                                        id = ExploreResources.Id.tv_info_tip;
                                        TextView tvInfoTip = (TextView) ViewFinder.findChildView(rootView, id);
                                        if (tvInfoTip != null) {
                                            id = ExploreResources.Id.tv_number;
                                            TextView tvNumber = (TextView) ViewFinder.findChildView(rootView, id);
                                            if (tvNumber != null) {
                                                id = ExploreResources.Id.tv_score;
                                                TextView tvScore = (TextView) ViewFinder.findChildView(rootView, id);
                                                if (tvScore != null) {
                                                    id = ExploreResources.Id.tv_tip;
                                                    TextView tvTip = (TextView) ViewFinder.findChildView(rootView, id);
                                                    if (tvTip != null) {
                                                        id = ExploreResources.Id.tv_username;
                                                        TextView tvUsername = (TextView) ViewFinder.findChildView(rootView, id);
                                                        if (tvUsername != null) {
                                                            id = ExploreResources.Id.tv_week;
                                                            TextView tvWeek = (TextView) ViewFinder.findChildView(rootView, id);
                                                            if (tvWeek != null) {
                                                                // vs_no_permission is checked last, so a layout that
                                                                // lacks both it and an earlier view reports the
                                                                // earlier one.
                                                                id = ExploreResources.Id.vs_no_permission;
                                                                ViewStub vsNoPermission = (ViewStub) ViewFinder.findChildView(rootView, id);
                                                                if (vsNoPermission != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // The root cast here is the last step that can fail.
                                                                    return new CenterGameRankBinding((RelativeLayout) rootView, floatingBottomLayout, floatingHeaderLayout, header, informationLayout, rvPost, rvPostLayout, scoreLayout, tvInfoButton, tvInfoTip, tvNumber, tvScore, tvTip, tvUsername, tvWeek, vsNoPermission);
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
                        }
                    }
                }
            }
        }
        // Example: if tv_score is absent, the chain stops at that check with id equal to
        // ExploreResources.Id.tv_score. The message then ends with that ID's full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view fails here at bind time, not later when a caller
        // touches a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
