/*
 * Turns the reply-comment layout into one object whose public fields hold typed references to
 * twenty-six of its views, plus the root. The two inflate overloads create the view tree from the
 * layout resource, optionally add it to a parent, and then hand it to bind, which does every
 * lookup. bind can also be called on a tree inflated elsewhere. It walks the IDs in a fixed order
 * and stops at the first one it cannot find, throwing a NullPointerException that names that ID,
 * so any binding that is returned has every field set. The fields are final references into the
 * same live view tree, so everyone holding the binding sees and changes the same views.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;
import com.oplus.games.views.ExpLoadingStateView;
import com.oplus.games.views.ExpTopBarLayout;
import com.oplus.games.views.OPEditLayout;
import com.oplus.games.views.OPImagesContainerView;
import com.oplus.games.views.OPNestedScrollView;
import com.oplus.games.views.OPPraiseView;
import com.oplus.games.views.OPRefreshLayout;
import com.oplus.games.views.ORatingBar;

/**
 * View Binding for exp_fragment_reply_comment.xml.
 *
 * Wraps all view IDs declared in the layout XML into a single typed binding class.
 */
public final class FragmentReplyCommentBinding implements ViewBinding {

    /**
     * The layout's top-level view, exposed only through getRoot; bind fills it by casting the
     * exact view it was given, so it is the same object the caller passed in or that inflate
     * created.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * R.id.badge_layout — badge display layout
     */
    @NonNull
    public final BadgeItemLayout badgeItemLayout;

    /**
     * R.id.base_root — base root layout
     */
    @NonNull
    public final RelativeLayout baseRoot;

    /**
     * R.id.comment_content — comment content text
     */
    @NonNull
    public final TextView commentContent;

    /**
     * R.id.comment_create_time — comment create time text
     */
    @NonNull
    public final TextView commentCreateTime;

    /**
     * R.id.comment_device_time — comment device time text
     */
    @NonNull
    public final TextView commentDeviceTime;

    /**
     * R.id.comment_icon — user avatar (RoundImageView)
     */
    @NonNull
    public final RoundImageView commentIcon;

    /**
     * R.id.comment_layout_bad — tread layout (LinearLayout)
     */
    @NonNull
    public final LinearLayout commentLayoutBad;

    /**
     * R.id.comment_layout_good — great layout (ConstraintLayout)
     */
    @NonNull
    public final ConstraintLayout commentLayoutGood;

    /**
     * R.id.comment_name — user name text
     */
    @NonNull
    public final TextView commentName;

    /**
     * R.id.comment_name_layout — comment name layout
     */
    @NonNull
    public final ConstraintLayout commentNameLayout;

    /**
     * R.id.comment_score — comment score ORatingBar
     */
    @NonNull
    public final ORatingBar commentScore;

    /**
     * R.id.fragment_container — fragment container (FrameLayout)
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * R.id.full_loading — loading state view
     */
    @NonNull
    public final ExpLoadingStateView fullLoading;

    /**
     * R.id.game_desc — game description text
     */
    @NonNull
    public final TextView gameDesc;

    /**
     * R.id.game_icon — game icon (RoundImageView)
     */
    @NonNull
    public final RoundImageView gameIcon;

    /**
     * R.id.game_reply_list — reply list RecyclerView
     */
    @NonNull
    public final RecyclerView gameReplyList;

    /**
     * R.id.game_reply_refresh — reply refresh layout
     */
    @NonNull
    public final OPRefreshLayout gameReplyRefresh;

    /**
     * R.id.img_list — image container
     */
    @NonNull
    public final OPImagesContainerView imgList;

    /**
     * R.id.mask_view — mask overlay view
     */
    @NonNull
    public final View maskView;

    /**
     * R.id.reply_edit — reply edit layout
     */
    @NonNull
    public final OPEditLayout replyEdit;

    /**
     * R.id.reply_great_num — great number display
     */
    @NonNull
    public final TextView replyGreatNum;

    /**
     * R.id.reply_praise — praise interaction view
     */
    @NonNull
    public final OPPraiseView replyPraise;

    /**
     * R.id.reply_scroll — reply scroll container
     */
    @NonNull
    public final OPNestedScrollView replyScroll;

    /**
     * R.id.reply_tread_img — tread action image
     */
    @NonNull
    public final ImageView replyTreadImg;

    /**
     * R.id.reply_tread_num — tread number display
     */
    @NonNull
    public final TextView replyTreadNum;

    /**
     * R.id.review_title — review title (ExpTopBarLayout)
     */
    @NonNull
    public final ExpTopBarLayout reviewTitle;

    private FragmentReplyCommentBinding(
            @NonNull RelativeLayout rootView,
            @NonNull BadgeItemLayout badgeLayout,
            @NonNull RelativeLayout baseRoot,
            @NonNull TextView commentContent,
            @NonNull TextView commentCreateTime,
            @NonNull TextView commentDeviceTime,
            @NonNull RoundImageView commentIcon,
            @NonNull LinearLayout commentLayoutBad,
            @NonNull ConstraintLayout commentLayoutGood,
            @NonNull TextView commentName,
            @NonNull ConstraintLayout commentNameLayout,
            @NonNull ORatingBar commentScore,
            @NonNull FrameLayout fragmentContainer,
            @NonNull ExpLoadingStateView fullLoading,
            @NonNull TextView gameDesc,
            @NonNull RoundImageView gameIcon,
            @NonNull RecyclerView gameReplyList,
            @NonNull OPRefreshLayout gameReplyRefresh,
            @NonNull OPImagesContainerView imgList,
            @NonNull View maskView,
            @NonNull OPEditLayout replyEdit,
            @NonNull TextView replyGreatNum,
            @NonNull OPPraiseView replyPraise,
            @NonNull OPNestedScrollView replyScroll,
            @NonNull ImageView replyTreadImg,
            @NonNull TextView replyTreadNum,
            @NonNull ExpTopBarLayout reviewTitle) {
        // Plain reference assignments with no copying: a field and the on-screen view are the same
        // object, so a change made through a field shows up in the live layout.
        this.rootView = rootView;
        // The parameter is badgeLayout, after the badge_layout ID, but it is stored in the field
        // badgeItemLayout, so a search for a field named after the ID will not find it.
        this.badgeItemLayout = badgeLayout;
        this.baseRoot = baseRoot;
        this.commentContent = commentContent;
        this.commentCreateTime = commentCreateTime;
        this.commentDeviceTime = commentDeviceTime;
        this.commentIcon = commentIcon;
        this.commentLayoutBad = commentLayoutBad;
        this.commentLayoutGood = commentLayoutGood;
        this.commentName = commentName;
        this.commentNameLayout = commentNameLayout;
        this.commentScore = commentScore;
        this.fragmentContainer = fragmentContainer;
        this.fullLoading = fullLoading;
        this.gameDesc = gameDesc;
        this.gameIcon = gameIcon;
        this.gameReplyList = gameReplyList;
        this.gameReplyRefresh = gameReplyRefresh;
        this.imgList = imgList;
        this.maskView = maskView;
        this.replyEdit = replyEdit;
        this.replyGreatNum = replyGreatNum;
        this.replyPraise = replyPraise;
        this.replyScroll = replyScroll;
        this.replyTreadImg = replyTreadImg;
        this.replyTreadNum = replyTreadNum;
        this.reviewTitle = reviewTitle;
    }

    /**
     * Satisfies ViewBinding with a covariant RelativeLayout return type, so callers get the
     * concrete root class without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent: the view gets no layout params from a parent and stays
        // detached, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one call. When attachToParent is true, parent must be non-null because
     * it is dereferenced directly; a null parent together with false is accepted.
     */
    @NonNull
    public static FragmentReplyCommentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false even when the caller asked to attach. With a non-null
        // parent, LayoutInflater still uses it to build matching layout params for the root, and
        // it returns the inflated root itself rather than the parent, which is the view bind
        // needs.
        View root = inflater.inflate(ExploreResources.Layout2.exp_fragment_reply_comment, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, adds the root with the layout params built above.
            // Because this happens before bind runs, a missing-view exception from bind leaves the
            // view already added to the parent.
            parent.addView(root);
        }
        // All view lookups happen in bind. Inflation contributes only the tree, so both creation
        // routes produce identical bindings.
        return bind(root);
    }

    /**
     * Binds to an already inflated tree. rootView must be a RelativeLayout with all twenty-six IDs
     * somewhere below it. ViewBindings.findChildViewById searches the root's children and their
     * subtrees, so the root's own ID is never matched.
     */
    @NonNull
    public static FragmentReplyCommentBinding bind(@NonNull View rootView) {
        // One reused variable holds the ID under lookup, so each throw reports the resource name
        // of whichever lookup just failed.
        int id;

        id = ExploreResources.Id.badge_layout;
        // findChildViewById is generic, so its result is cast to the declared type on assignment.
        // If the XML gives this ID a different view class, a ClassCastException is thrown here
        // instead of the NullPointerException below.
        BadgeItemLayout badgeItemLayout = ViewBindings.findChildViewById(rootView, id);
        if (badgeItemLayout == null) {
            // Fails fast on the first missing ID and never checks the later ones. getResourceName
            // supplies the full name in package:id/entry form, so the message identifies the exact
            // layout entry.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.base_root;
        // Found as a descendant, so base_root is a RelativeLayout inside the root and never the
        // root itself, even though both have the same class.
        RelativeLayout baseRoot = ViewBindings.findChildViewById(rootView, id);
        if (baseRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.comment_content;
        TextView commentContent = ViewBindings.findChildViewById(rootView, id);
        if (commentContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.comment_create_time;
        TextView commentCreateTime = ViewBindings.findChildViewById(rootView, id);
        if (commentCreateTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.comment_device_time;
        TextView commentDeviceTime = ViewBindings.findChildViewById(rootView, id);
        if (commentDeviceTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.comment_icon;
        RoundImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
        if (commentIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.comment_layout_bad;
        LinearLayout commentLayoutBad = ViewBindings.findChildViewById(rootView, id);
        if (commentLayoutBad == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.comment_layout_good;
        ConstraintLayout commentLayoutGood = ViewBindings.findChildViewById(rootView, id);
        if (commentLayoutGood == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.comment_name;
        TextView commentName = ViewBindings.findChildViewById(rootView, id);
        if (commentName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.comment_name_layout;
        ConstraintLayout commentNameLayout = ViewBindings.findChildViewById(rootView, id);
        if (commentNameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.comment_score;
        ORatingBar commentScore = ViewBindings.findChildViewById(rootView, id);
        if (commentScore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.fragment_container;
        // Plain FrameLayout found like the rest; bind only checks that it exists, and nothing here
        // puts content into it.
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.full_loading;
        ExpLoadingStateView fullLoading = ViewBindings.findChildViewById(rootView, id);
        if (fullLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_desc;
        TextView gameDesc = ViewBindings.findChildViewById(rootView, id);
        if (gameDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_icon;
        RoundImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
        if (gameIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_reply_list;
        RecyclerView gameReplyList = ViewBindings.findChildViewById(rootView, id);
        if (gameReplyList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_reply_refresh;
        OPRefreshLayout gameReplyRefresh = ViewBindings.findChildViewById(rootView, id);
        if (gameReplyRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.img_list;
        OPImagesContainerView imgList = ViewBindings.findChildViewById(rootView, id);
        if (imgList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.mask_view;
        // Declared as plain View, so mask_view can be any view class in the XML without causing a
        // cast failure.
        View maskView = ViewBindings.findChildViewById(rootView, id);
        if (maskView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_edit;
        OPEditLayout replyEdit = ViewBindings.findChildViewById(rootView, id);
        if (replyEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_great_num;
        TextView replyGreatNum = ViewBindings.findChildViewById(rootView, id);
        if (replyGreatNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_praise;
        OPPraiseView replyPraise = ViewBindings.findChildViewById(rootView, id);
        if (replyPraise == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_scroll;
        OPNestedScrollView replyScroll = ViewBindings.findChildViewById(rootView, id);
        if (replyScroll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_tread_img;
        ImageView replyTreadImg = ViewBindings.findChildViewById(rootView, id);
        if (replyTreadImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_tread_num;
        TextView replyTreadNum = ViewBindings.findChildViewById(rootView, id);
        if (replyTreadNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.review_title;
        // Last lookup. A binding object is created only after every lookup above has succeeded, so
        // a partly filled instance never exists.
        ExpTopBarLayout reviewTitle = ViewBindings.findChildViewById(rootView, id);
        if (reviewTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires the layout root to be a RelativeLayout; any other root class throws
        // ClassCastException here, after all lookups have passed. The arguments follow the
        // constructor's parameter order one for one.
        return new FragmentReplyCommentBinding(
                (RelativeLayout) rootView,
                badgeItemLayout,
                baseRoot,
                commentContent,
                commentCreateTime,
                commentDeviceTime,
                commentIcon,
                commentLayoutBad,
                commentLayoutGood,
                commentName,
                commentNameLayout,
                commentScore,
                fragmentContainer,
                fullLoading,
                gameDesc,
                gameIcon,
                gameReplyList,
                gameReplyRefresh,
                imgList,
                maskView,
                replyEdit,
                replyGreatNum,
                replyPraise,
                replyScroll,
                replyTreadImg,
                replyTreadNum,
                reviewTitle
        );
    }
}
