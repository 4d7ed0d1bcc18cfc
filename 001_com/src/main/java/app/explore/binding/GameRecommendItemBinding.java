/*
 * Gives typed access to twenty-five views of a list-item layout whose root is a
 * GradientConstraintLayout, mostly image, text and rating views plus a few containers. Either
 * inflate overload creates the tree, optionally adds it to a parent, and passes it to bind. bind
 * resolves every ID in turn and throws a NullPointerException naming the first one it cannot find.
 * It then builds the immutable binding through the private constructor. Several IDs here
 * (img_list, reply_great_num, reply_praise, reply_tread_img, reply_tread_num) use the same
 * resource constants as the reply-comment binding; each lookup is limited to the root it is given,
 * so the two layouts do not interfere.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.GradientConstraintLayout;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.OPImagesContainerView;
import com.oplus.games.views.OPPraiseView;
import com.oplus.games.views.ORatingBar;

/**
 * View Binding for exp_item_game_recommend.xml.
 */
public final class GameRecommendItemBinding implements ViewBinding {

    /**
     * The layout's top-level view, exposed through getRoot and set by casting the view handed to
     * bind. It has the same class as gameBottomLayout, but the two are different objects.
     */
    @NonNull
    private final GradientConstraintLayout rootView;

    /**
     * R.id.game_bottom_layout — GradientConstraintLayout (bottom section).
     */
    @NonNull
    public final GradientConstraintLayout gameBottomLayout;

    /**
     * R.id.game_comment_content — TextView (comment content).
     */
    @NonNull
    public final TextView gameCommentContent;

    /**
     * R.id.game_comment_content_layout — LinearLayout (comment content container).
     */
    @NonNull
    public final LinearLayout gameCommentContentLayout;

    /**
     * R.id.game_comment_score — ORatingBar (comment star rating).
     */
    @NonNull
    public final ORatingBar gameCommentScore;

    /**
     * R.id.game_icon_one — RoundImageView (first card icon).
     */
    @NonNull
    public final RoundImageView gameIconOne;

    /**
     * R.id.game_icon_two — RoundImageView (second card icon).
     */
    @NonNull
    public final RoundImageView gameIconTwo;

    /**
     * R.id.game_score_icon — ORatingBar (game score stars).
     */
    @NonNull
    public final ORatingBar gameScoreIcon;

    /**
     * R.id.game_score_number — TextView (numeric score).
     */
    @NonNull
    public final TextView gameScoreNumber;

    /**
     * R.id.game_title_one — TextView (first card title).
     */
    @NonNull
    public final TextView gameTitleOne;

    /**
     * R.id.game_title_two — TextView (second card title).
     */
    @NonNull
    public final TextView gameTitleTwo;

    /**
     * R.id.game_top_layout — Group containing top section views.
     */
    @NonNull
    public final Group gameTopLayout;

    /**
     * R.id.game_user_icon — RoundImageView (comment user avatar).
     */
    @NonNull
    public final RoundImageView gameUserIcon;

    /**
     * R.id.game_user_layout — ConstraintLayout (user info row).
     */
    @NonNull
    public final ConstraintLayout gameUserLayout;

    /**
     * R.id.game_user_name — TextView (comment user name).
     */
    @NonNull
    public final TextView gameUserName;

    /**
     * R.id.img_list — OPImagesContainerView (comment images).
     */
    @NonNull
    public final OPImagesContainerView imgList;

    /**
     * R.id.reply_great_group — ConstraintLayout (reply "great" button).
     */
    @NonNull
    public final ConstraintLayout replyGreatGroup;

    /**
     * R.id.reply_great_num — TextView (reply great count).
     */
    @NonNull
    public final TextView replyGreatNum;

    /**
     * R.id.reply_group — LinearLayout (reply section container).
     */
    @NonNull
    public final LinearLayout replyGroup;

    /**
     * R.id.reply_num — TextView (reply count).
     */
    @NonNull
    public final TextView replyNum;

    /**
     * R.id.reply_praise — OPPraiseView (praise interaction view).
     */
    @NonNull
    public final OPPraiseView replyPraise;

    /**
     * R.id.reply_tread_group — LinearLayout (reply "tread" button).
     */
    @NonNull
    public final LinearLayout replyTreadGroup;

    /**
     * R.id.reply_tread_img — ImageView (tread icon).
     */
    @NonNull
    public final ImageView replyTreadImg;

    /**
     * R.id.reply_tread_num — TextView (tread count).
     */
    @NonNull
    public final TextView replyTreadNum;

    /**
     * R.id.top_img — RoundImageView (top banner image).
     */
    @NonNull
    public final RoundImageView topImg;

    /**
     * R.id.top_img_mask — RoundImageView (top banner mask overlay).
     */
    @NonNull
    public final RoundImageView topImgMask;

    /**
     * Called only from bind, after every view has been found. Order matters: eight parameters are
     * TextView and five are RoundImageView, so a swap between same-typed parameters would compile
     * but make fields point at the wrong views.
     */
    private GameRecommendItemBinding(
            @NonNull GradientConstraintLayout rootView,
            @NonNull GradientConstraintLayout gameBottomLayout,
            @NonNull TextView gameCommentContent,
            @NonNull LinearLayout gameCommentContentLayout,
            @NonNull ORatingBar gameCommentScore,
            @NonNull RoundImageView gameIconOne,
            @NonNull RoundImageView gameIconTwo,
            @NonNull ORatingBar gameScoreIcon,
            @NonNull TextView gameScoreNumber,
            @NonNull TextView gameTitleOne,
            @NonNull TextView gameTitleTwo,
            @NonNull Group gameTopLayout,
            @NonNull RoundImageView gameUserIcon,
            @NonNull ConstraintLayout gameUserLayout,
            @NonNull TextView gameUserName,
            @NonNull OPImagesContainerView imgList,
            @NonNull ConstraintLayout replyGreatGroup,
            @NonNull TextView replyGreatNum,
            @NonNull LinearLayout replyGroup,
            @NonNull TextView replyNum,
            @NonNull OPPraiseView replyPraise,
            @NonNull LinearLayout replyTreadGroup,
            @NonNull ImageView replyTreadImg,
            @NonNull TextView replyTreadNum,
            @NonNull RoundImageView topImg,
            @NonNull RoundImageView topImgMask) {
        // Stores the given references as they are; each field is the live view, so later changes
        // through the binding affect the displayed item directly.
        this.rootView = rootView;
        this.gameBottomLayout = gameBottomLayout;
        this.gameCommentContent = gameCommentContent;
        this.gameCommentContentLayout = gameCommentContentLayout;
        this.gameCommentScore = gameCommentScore;
        this.gameIconOne = gameIconOne;
        this.gameIconTwo = gameIconTwo;
        this.gameScoreIcon = gameScoreIcon;
        this.gameScoreNumber = gameScoreNumber;
        this.gameTitleOne = gameTitleOne;
        this.gameTitleTwo = gameTitleTwo;
        // A ConstraintLayout Group draws nothing itself; it sets the visibility and elevation of
        // the views it references, so one visibility change on this field can show or hide a whole
        // set of sibling views at once.
        this.gameTopLayout = gameTopLayout;
        this.gameUserIcon = gameUserIcon;
        this.gameUserLayout = gameUserLayout;
        this.gameUserName = gameUserName;
        this.imgList = imgList;
        this.replyGreatGroup = replyGreatGroup;
        this.replyGreatNum = replyGreatNum;
        this.replyGroup = replyGroup;
        this.replyNum = replyNum;
        this.replyPraise = replyPraise;
        this.replyTreadGroup = replyTreadGroup;
        this.replyTreadImg = replyTreadImg;
        this.replyTreadNum = replyTreadNum;
        this.topImg = topImg;
        this.topImgMask = topImgMask;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers receive the concrete
     * GradientConstraintLayout type without a cast.
     */
    @Override
    @NonNull
    public GradientConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent shorthand: the view is created without parent layout params and left detached
        // until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Creates and binds in one step. If attachToParent is true, parent must not be null, because
     * addView is called on it directly; with false, a null parent is fine.
     */
    @NonNull
    public static GameRecommendItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false, so a non-null parent only supplies layout params and the
        // inflated root itself comes back. This is the view bind expects, not the parent.
        View root = inflater.inflate(ExploreResources.Layout2.exp_item_game_recommend, parent, false);
        if (attachToParent) {
            // Adding the view happens before bind runs, so if bind throws for a missing ID, the
            // view is already in the parent.
            parent.addView(root);
        }
        // Both inflate overloads end here, so lookups and validation are identical no matter how
        // the tree was created.
        return bind(root);
    }

    /**
     * Works on any tree inflated from this layout. rootView must be a GradientConstraintLayout
     * that contains all twenty-five IDs among its descendants, because findChildViewById searches
     * only below the root, never the root itself.
     */
    @NonNull
    public static GameRecommendItemBinding bind(@NonNull View rootView) {
        // Holds the ID currently being resolved, so every failure message names the lookup that
        // actually failed.
        int id;

        id = ExploreResources.Id.game_bottom_layout;
        // The generic result is cast to GradientConstraintLayout on assignment; a different class
        // in the XML for this ID raises ClassCastException here rather than the null check below.
        GradientConstraintLayout gameBottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (gameBottomLayout == null) {
            // Stops at the first missing view; the message includes the package:id/entry name from
            // getResourceName, and the IDs after it are not examined.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_comment_content;
        TextView gameCommentContent = ViewBindings.findChildViewById(rootView, id);
        if (gameCommentContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_comment_content_layout;
        LinearLayout gameCommentContentLayout = ViewBindings.findChildViewById(rootView, id);
        if (gameCommentContentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_comment_score;
        ORatingBar gameCommentScore = ViewBindings.findChildViewById(rootView, id);
        if (gameCommentScore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_icon_one;
        // game_icon_one and game_icon_two are separate IDs of the same class, so mixing them up
        // would fail no type check; only the ID constant tells them apart.
        RoundImageView gameIconOne = ViewBindings.findChildViewById(rootView, id);
        if (gameIconOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_icon_two;
        RoundImageView gameIconTwo = ViewBindings.findChildViewById(rootView, id);
        if (gameIconTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_score_icon;
        ORatingBar gameScoreIcon = ViewBindings.findChildViewById(rootView, id);
        if (gameScoreIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_score_number;
        TextView gameScoreNumber = ViewBindings.findChildViewById(rootView, id);
        if (gameScoreNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_title_one;
        TextView gameTitleOne = ViewBindings.findChildViewById(rootView, id);
        if (gameTitleOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_title_two;
        TextView gameTitleTwo = ViewBindings.findChildViewById(rootView, id);
        if (gameTitleTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_top_layout;
        // A Group is an ordinary View in the hierarchy, so it is found and checked exactly like
        // the visible views.
        Group gameTopLayout = ViewBindings.findChildViewById(rootView, id);
        if (gameTopLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_user_icon;
        RoundImageView gameUserIcon = ViewBindings.findChildViewById(rootView, id);
        if (gameUserIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_user_layout;
        ConstraintLayout gameUserLayout = ViewBindings.findChildViewById(rootView, id);
        if (gameUserLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.game_user_name;
        TextView gameUserName = ViewBindings.findChildViewById(rootView, id);
        if (gameUserName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.img_list;
        // Uses the same img_list constant as the reply-comment binding, but the search is limited
        // to this root, so only the view inside this item is returned.
        OPImagesContainerView imgList = ViewBindings.findChildViewById(rootView, id);
        if (imgList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_great_group;
        ConstraintLayout replyGreatGroup = ViewBindings.findChildViewById(rootView, id);
        if (replyGreatGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_great_num;
        TextView replyGreatNum = ViewBindings.findChildViewById(rootView, id);
        if (replyGreatNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_group;
        LinearLayout replyGroup = ViewBindings.findChildViewById(rootView, id);
        if (replyGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_num;
        TextView replyNum = ViewBindings.findChildViewById(rootView, id);
        if (replyNum == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_praise;
        // Resolved like any other view. The binding only holds the reference; nothing here reads
        // or changes its state.
        OPPraiseView replyPraise = ViewBindings.findChildViewById(rootView, id);
        if (replyPraise == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.reply_tread_group;
        LinearLayout replyTreadGroup = ViewBindings.findChildViewById(rootView, id);
        if (replyTreadGroup == null) {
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

        id = ExploreResources.Id.top_img;
        RoundImageView topImg = ViewBindings.findChildViewById(rootView, id);
        if (topImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = ExploreResources.Id.top_img_mask;
        // Final lookup. The constructor runs only after this succeeds, so every field of a
        // returned binding is non-null.
        RoundImageView topImgMask = ViewBindings.findChildViewById(rootView, id);
        if (topImgMask == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires the layout root to be a GradientConstraintLayout and throws
        // ClassCastException otherwise, only after all twenty-five lookups have passed. Arguments
        // must stay in the constructor's exact parameter order.
        return new GameRecommendItemBinding(
                (GradientConstraintLayout) rootView,
                gameBottomLayout,
                gameCommentContent,
                gameCommentContentLayout,
                gameCommentScore,
                gameIconOne,
                gameIconTwo,
                gameScoreIcon,
                gameScoreNumber,
                gameTitleOne,
                gameTitleTwo,
                gameTopLayout,
                gameUserIcon,
                gameUserLayout,
                gameUserName,
                imgList,
                replyGreatGroup,
                replyGreatNum,
                replyGroup,
                replyNum,
                replyPraise,
                replyTreadGroup,
                replyTreadImg,
                replyTreadNum,
                topImg,
                topImgMask
        );
    }
}
