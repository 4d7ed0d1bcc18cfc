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

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Binding for the rank fragment layout with fifteen required child views; no field is ever null,
 * because bind refuses to build a partial binding.
 */
public final class CenterGameRankBinding implements c_2 {
    /**
     * FrameLayout
     */
    @m0_2
    public final FrameLayout floatingBottomLayout;

    /**
     * FrameLayout
     */
    @m0_2
    public final FrameLayout floatingHeaderLayout;

    /**
     * RelativeLayout
     */
    @m0_2
    public final RelativeLayout header;

    /**
     * ConstraintLayout
     */
    @m0_2
    public final ConstraintLayout informationLayout;

    /**
     * MaxHeightRecyclerView
     */
    @m0_2
    public final MaxHeightRecyclerView rvPost;

    /**
     * FrameLayout
     */
    @m0_2
    public final FrameLayout rvPostLayout;

    /**
     * LinearLayout
     */
    @m0_2
    public final LinearLayout scoreLayout;

    /**
     * TextView
     */
    @m0_2
    public final TextView infoButton;

    /**
     * TextView
     */
    @m0_2
    public final TextView infoTip;

    /**
     * TextView
     */
    @m0_2
    public final TextView numberText;

    /**
     * TextView
     */
    @m0_2
    public final TextView scoreText;

    /**
     * TextView
     */
    @m0_2
    public final TextView tipText;

    /**
     * TextView
     */
    @m0_2
    public final TextView usernameText;

    /**
     * TextView
     */
    @m0_2
    public final TextView weekText;

    /**
     * ViewStub
     */
    @m0_2
    public final ViewStub noPermissionStub;

    /**
     * Typed as RelativeLayout, so the inflated layout's top element must be a RelativeLayout for
     * bind to succeed.
     */
    @m0_2
    private final RelativeLayout root;

    @m0_2
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    private CenterGameRankBinding(@m0_2 RelativeLayout rootView,
        @m0_2 FrameLayout floatingBottomLayout, @m0_2 FrameLayout floatingHeaderLayout,
        @m0_2 RelativeLayout header, @m0_2 ConstraintLayout informationLayout,
        @m0_2 MaxHeightRecyclerView rvPost, @m0_2 FrameLayout rvPostLayout,
        @m0_2 LinearLayout scoreLayout, @m0_2 TextView tvInfoButton,
        @m0_2 TextView tvInfoTip, @m0_2 TextView tvNumber, @m0_2 TextView tvScore,
        @m0_2 TextView tvTip, @m0_2 TextView tvUsername, @m0_2 TextView tvWeek,
        @m0_2 ViewStub vsNoPermission) {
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

    @m0_2
    public static CenterGameRankBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @m0_2
    public static CenterGameRankBinding inflateAttach(@m0_2 LayoutInflater inflater,
        @o0_2 ViewGroup parent, boolean attach) {
        // Inflated with attachToRoot false so bind receives the layout's own root rather than the
        // parent; when attach is true the root is added manually and parent must be non-null.
        View root = inflater.inflate(ExploreResources.Layout2.center_game_rank_fragment, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static CenterGameRankBinding bind(@m0_2 View rootView) {
        // Keeps the ID of the lookup in progress; after the first null the nesting exits and this
        // value is what the error reports.
        int id;
        id = ExploreResources.Id.floating_bottom_layout;
        // Views are looked up one by one in a fixed order; only the first absent view is reported
        // even if several are missing.
        FrameLayout floatingBottomLayout = (FrameLayout) d_2.a(rootView, id);
        if (floatingBottomLayout != null) {
            id = ExploreResources.Id.floating_header_layout;
            FrameLayout floatingHeaderLayout = (FrameLayout) d_2.a(rootView, id);
            if (floatingHeaderLayout != null) {
                id = ExploreResources.Id.header;
                RelativeLayout header = (RelativeLayout) d_2.a(rootView, id);
                if (header != null) {
                    id = ExploreResources.Id.information_layout;
                    ConstraintLayout informationLayout = (ConstraintLayout) d_2.a(rootView, id);
                    if (informationLayout != null) {
                        id = ExploreResources.Id.rv_post;
                        MaxHeightRecyclerView rvPost = (MaxHeightRecyclerView) d_2.a(rootView, id);
                        if (rvPost != null) {
                            id = ExploreResources.Id.rv_post_layout;
                            FrameLayout rvPostLayout = (FrameLayout) d_2.a(rootView, id);
                            if (rvPostLayout != null) {
                                id = ExploreResources.Id.score_layout;
                                LinearLayout scoreLayout = (LinearLayout) d_2.a(rootView, id);
                                if (scoreLayout != null) {
                                    id = ExploreResources.Id.tv_info_button;
                                    TextView tvInfoButton = (TextView) d_2.a(rootView, id);
                                    if (tvInfoButton != null) {
                                        id = ExploreResources.Id.tv_info_tip;
                                        TextView tvInfoTip = (TextView) d_2.a(rootView, id);
                                        if (tvInfoTip != null) {
                                            id = ExploreResources.Id.tv_number;
                                            TextView tvNumber = (TextView) d_2.a(rootView, id);
                                            if (tvNumber != null) {
                                                id = ExploreResources.Id.tv_score;
                                                TextView tvScore = (TextView) d_2.a(rootView, id);
                                                if (tvScore != null) {
                                                    id = ExploreResources.Id.tv_tip;
                                                    TextView tvTip = (TextView) d_2.a(rootView, id);
                                                    if (tvTip != null) {
                                                        id = ExploreResources.Id.tv_username;
                                                        TextView tvUsername = (TextView) d_2.a(rootView, id);
                                                        if (tvUsername != null) {
                                                            id = ExploreResources.Id.tv_week;
                                                            TextView tvWeek = (TextView) d_2.a(rootView, id);
                                                            if (tvWeek != null) {
                                                                id = ExploreResources.Id.vs_no_permission;
                                                                // The stub must still be present in the layout when
                                                                // bind runs; once a ViewStub is inflated it leaves
                                                                // the hierarchy, so bind on a view whose stub was
                                                                // already inflated fails here.
                                                                ViewStub vsNoPermission = (ViewStub) d_2.a(rootView, id);
                                                                if (vsNoPermission != null) {
                                                                    // Casting rootView to RelativeLayout throws
                                                                    // ClassCastException, not the missing-view error, if
                                                                    // the layout's top element is a different type.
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
        // Converts the numeric ID of the first missing view into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked NullPointerException; a layout lacking any required view fails at bind rather
        // than later at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
