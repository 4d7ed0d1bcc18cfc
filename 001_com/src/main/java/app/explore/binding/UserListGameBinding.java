/*
 * Provides typed references to the seventeen required child views of exp_user_list_game_layout
 * plus its ConstraintLayout root. The static factories inflate the layout and hand the root to
 * bind, which searches for the children by id in alphabetical id order. bind calls the private
 * constructor only when each child is found. The first absent child ends bind with a
 * NullPointerException naming its resource id, so later children are not searched. Every field is
 * final and assigned once, so a binding never changes which views it points to.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;
import com.oplus.games.views.OPImagesContainerView;
import com.oplus.games.views.ORatingBar;

/**
 * A view binding to view {@link com.oplus.games.explore.ExploreResources.Layout2#exp_user_list_game_layout} file.
 */
public final class UserListGameBinding implements ViewBinding {
    /**
     * Root ConstraintLayout from bind's cast; distinct from gameNoContentGroup, itemGroup and
     * itemSubGroup, which are nested ConstraintLayouts found by id.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final BadgeItemLayout badgeLayout;

    @NonNull
    public final ConstraintLayout gameNoContentGroup;

    @NonNull
    public final RoundImageView imgGameIcon;

    @NonNull
    public final RoundImageView imgHead;

    @NonNull
    public final ImageView imgItemMore;

    @NonNull
    public final OPImagesContainerView imgList;

    /**
     * Two ORatingBar fields exist; this one comes from item_game_rating_bar, while itemScore comes
     * from item_score, so they are separate views.
     */
    @NonNull
    public final ORatingBar itemGameRatingBar;

    @NonNull
    public final ConstraintLayout itemGroup;

    @NonNull
    public final ORatingBar itemScore;

    @NonNull
    public final ConstraintLayout itemSubGroup;

    /**
     * Typed as plain View, so bind accepts any view class under separator_line.
     */
    @NonNull
    public final View separatorLine;

    @NonNull
    public final TextView tvGameTitle;

    @NonNull
    public final TextView tvItemGameComment;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvItemPubTime;

    @NonNull
    public final TextView tvItemRateScore;

    @NonNull
    public final TextView tvNoContent;

    /**
     * Takes the root followed by the seventeen children in bind's lookup order; the argument order
     * in bind must match this list, because several parameters share a type and a swap would still
     * compile.
     */
    private UserListGameBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeItemLayout badgeLayout,
            @NonNull ConstraintLayout gameNoContentGroup, @NonNull RoundImageView imgGameIcon,
            @NonNull RoundImageView imgHead, @NonNull ImageView imgItemMore,
            @NonNull OPImagesContainerView imgList, @NonNull ORatingBar itemGameRatingBar,
            @NonNull ConstraintLayout itemGroup, @NonNull ORatingBar itemScore,
            @NonNull ConstraintLayout itemSubGroup, @NonNull View separatorLine,
            @NonNull TextView tvGameTitle, @NonNull TextView tvItemGameComment,
            @NonNull TextView tvItemName, @NonNull TextView tvItemPubTime,
            @NonNull TextView tvItemRateScore, @NonNull TextView tvNoContent) {
        this.root = rootView;
        this.badgeLayout = badgeLayout;
        this.gameNoContentGroup = gameNoContentGroup;
        this.imgGameIcon = imgGameIcon;
        this.imgHead = imgHead;
        this.imgItemMore = imgItemMore;
        this.imgList = imgList;
        this.itemGameRatingBar = itemGameRatingBar;
        this.itemGroup = itemGroup;
        this.itemScore = itemScore;
        this.itemSubGroup = itemSubGroup;
        this.separatorLine = separatorLine;
        this.tvGameTitle = tvGameTitle;
        this.tvItemGameComment = tvItemGameComment;
        this.tvItemName = tvItemName;
        this.tvItemPubTime = tvItemPubTime;
        this.tvItemRateScore = tvItemRateScore;
        // Assignments mirror the parameters one to one; no view is wrapped.
        this.tvNoContent = tvNoContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserListGameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no parent layout parameters and is returned
        // unattached.
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static UserListGameBinding inflateAttached(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters here; attachment is decided by attachToParent
        // and done with addView, so parent must be non-null when it is true.
        View view = layoutInflater.inflate(ExploreResources.Layout2.exp_user_list_game_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static UserListGameBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // Each step assigns id before searching, so a break leaves id on the failing view; for
        // example, if the first four children are found but img_item_more is missing, the
        // remaining twelve are skipped and the message names img_item_more.
        missingId: {
            id = ExploreResources.Id.badge_layout;
            BadgeItemLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = ExploreResources.Id.game_no_content_group;
            ConstraintLayout gameNoContentGroup = ViewBindings.findChildViewById(rootView, id);
            if (gameNoContentGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_game_icon;
            RoundImageView imgGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgGameIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_head;
            RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_item_more;
            ImageView imgItemMore = ViewBindings.findChildViewById(rootView, id);
            if (imgItemMore == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_list;
            OPImagesContainerView imgList = ViewBindings.findChildViewById(rootView, id);
            if (imgList == null) {
                break missingId;
            }

            // The generic lookup takes its type from the assignment, so a view of another class
            // under this id fails with ClassCastException rather than returning null.
            id = ExploreResources.Id.item_game_rating_bar;
            ORatingBar itemGameRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (itemGameRatingBar == null) {
                break missingId;
            }

            id = ExploreResources.Id.item_group;
            ConstraintLayout itemGroup = ViewBindings.findChildViewById(rootView, id);
            if (itemGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.item_score;
            ORatingBar itemScore = ViewBindings.findChildViewById(rootView, id);
            if (itemScore == null) {
                break missingId;
            }

            id = ExploreResources.Id.item_sub_group;
            ConstraintLayout itemSubGroup = ViewBindings.findChildViewById(rootView, id);
            if (itemSubGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.separator_line;
            View separatorLine = ViewBindings.findChildViewById(rootView, id);
            if (separatorLine == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_game_title;
            TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGameTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_item_game_comment;
            TextView tvItemGameComment = ViewBindings.findChildViewById(rootView, id);
            if (tvItemGameComment == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_item_pub_time;
            TextView tvItemPubTime = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPubTime == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_item_rate_score;
            TextView tvItemRateScore = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRateScore == null) {
                break missingId;
            }

            // Last lookup; if it fails, id is tv_no_content when the error path runs.
            id = ExploreResources.Id.tv_no_content;
            TextView tvNoContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoContent == null) {
                break missingId;
            }

            // All seventeen lookups succeeded; the root cast happens only now, so a root that is
            // not a ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new UserListGameBinding((ConstraintLayout) rootView, badgeLayout,
                    gameNoContentGroup, imgGameIcon, imgHead, imgItemMore, imgList,
                    itemGameRatingBar, itemGroup, itemScore, itemSubGroup, separatorLine,
                    tvGameTitle, tvItemGameComment, tvItemName, tvItemPubTime, tvItemRateScore,
                    tvNoContent);
        }
        // getResourceName turns the numeric id into its full resource name, giving a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
