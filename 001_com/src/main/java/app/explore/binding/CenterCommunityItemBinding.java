/*
 * Gives typed access to the views of one community item layout, so callers reach each view without
 * searching for it again. Either inflate overload builds
 * ExploreResources.Layout.center_community_itm and passes its root to bind. bind looks up
 * twenty-five child views by id in a fixed order and stops at the first one that is absent. Only
 * when every lookup succeeds is the root cast to ConstraintLayout and all views handed to the
 * private constructor, so a returned binding never holds a null field. Each field is assigned once
 * there and never changes.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;
import com.oplus.games.usercenter.badge.ui.LevelIcon;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Instances exist only through bind, because the constructor is private; each public field is
 * final and refers to a view found under the same root.
 */
public final class CenterCommunityItemBinding implements ViewBindingHolder {
    /**
     * The object passed to bind, narrowed to ConstraintLayout; it is private and exposed only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BadgeItemLayout badgeLayout;

    @NonNull
    public final ImageView btnPlay;

    /**
     * A ConstraintLayout Group draws nothing of its own: changing its visibility changes the
     * visibility of the views it references, so it is found by id like any other view here.
     */
    @NonNull
    public final Group favContainer;

    @NonNull
    public final Group groupGreet;

    @NonNull
    public final ConstraintLayout imgGroup;

    @NonNull
    public final ImageView ivFavAction;

    @NonNull
    public final ImageView ivGreatImg;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final RoundImageView ivUserAvatar;

    @NonNull
    public final LottieAnimationView lavGreet;

    @NonNull
    public final LevelIcon levelIcon;

    @NonNull
    public final RecyclerView recImg;

    @NonNull
    public final RoundImageView singleImg;

    @NonNull
    public final LinearLayout tipContainer;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFavAction;

    @NonNull
    public final TextView tvGreatNum;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTipPic;

    @NonNull
    public final TextView tvTipVideo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserName;

    /**
     * A ViewSwitcher shows one of its two children at a time.
     */
    @NonNull
    public final ViewSwitcher vsGreet;

    @NonNull
    public final CardView youtubeContainer;

    /**
     * Only stores its arguments. bind passes the views in exactly this order, so adding or
     * removing a view means changing the field, this signature, the lookup in bind and the
     * constructor call together, or arguments of the same type could land in the wrong field.
     */
    private CenterCommunityItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull BadgeItemLayout badgeLayout, @NonNull ImageView btnPlay,
            @NonNull Group favContainer, @NonNull Group groupGreet,
            @NonNull ConstraintLayout imgGroup, @NonNull ImageView ivFavAction,
            @NonNull ImageView ivGreatImg, @NonNull ImageView ivMore,
            @NonNull RoundImageView ivUserAvatar, @NonNull LottieAnimationView lavGreet,
            @NonNull LevelIcon levelIcon, @NonNull RecyclerView recImg,
            @NonNull RoundImageView singleImg, @NonNull LinearLayout tipContainer,
            @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvFavAction,
            @NonNull TextView tvGreatNum, @NonNull TextView tvTime, @NonNull TextView tvTipPic,
            @NonNull TextView tvTipVideo, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
            @NonNull ViewSwitcher vsGreet, @NonNull CardView youtubeContainer) {
        this.rootView = rootView;
        this.badgeLayout = badgeLayout;
        this.btnPlay = btnPlay;
        this.favContainer = favContainer;
        this.groupGreet = groupGreet;
        this.imgGroup = imgGroup;
        this.ivFavAction = ivFavAction;
        this.ivGreatImg = ivGreatImg;
        this.ivMore = ivMore;
        this.ivUserAvatar = ivUserAvatar;
        this.lavGreet = lavGreet;
        this.levelIcon = levelIcon;
        this.recImg = recImg;
        this.singleImg = singleImg;
        this.tipContainer = tipContainer;
        this.tvComment = tvComment;
        this.tvContent = tvContent;
        this.tvFavAction = tvFavAction;
        this.tvGreatNum = tvGreatNum;
        this.tvTime = tvTime;
        this.tvTipPic = tvTipPic;
        this.tvTipVideo = tvTipVideo;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.vsGreet = vsGreet;
        this.youtubeContainer = youtubeContainer;
    }

    /**
     * Returns the same root object that bind received, not a copy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater cannot create layout parameters suited to a container for
     * the root, so whoever adds the root to a container later must supply them.
     */
    @NonNull
    public static CenterCommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed to LayoutInflater as false even when a parent is given. A non-null
     * parent then only supplies layout parameters, and inflate returns the item root itself rather
     * than the parent. When attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static CenterCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ExploreResources.Layout.center_community_itm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a child view is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Works on any root view, whether inflated here or elsewhere. For example, if btn_play is
     * absent, the check after its lookup breaks out with id equal to ExploreResources.Id.btn_play,
     * and the message names that view even when later views are missing too. The root must also be
     * a ConstraintLayout, or the cast at the end throws ClassCastException after all lookups pass.
     */
    @NonNull
    public static CenterCommunityItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id still set to that view's id.
        int id;
        missingId: {
            // The lookups follow the constructor's parameter order, and that order also decides
            // which id is reported when several views are missing.
            id = ExploreResources.Id.badge_layout;
            BadgeItemLayout badgeLayout = ViewFinder.findChildView(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = ExploreResources.Id.btn_play;
            ImageView btnPlay = ViewFinder.findChildView(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = ExploreResources.Id.fav_container;
            Group favContainer = ViewFinder.findChildView(rootView, id);
            if (favContainer == null) {
                break missingId;
            }

            id = ExploreResources.Id.group_greet;
            Group groupGreet = ViewFinder.findChildView(rootView, id);
            if (groupGreet == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_group;
            ConstraintLayout imgGroup = ViewFinder.findChildView(rootView, id);
            if (imgGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.iv_fav_action;
            ImageView ivFavAction = ViewFinder.findChildView(rootView, id);
            if (ivFavAction == null) {
                break missingId;
            }

            id = ExploreResources.Id.iv_great_img;
            ImageView ivGreatImg = ViewFinder.findChildView(rootView, id);
            if (ivGreatImg == null) {
                break missingId;
            }

            id = ExploreResources.Id.iv_more;
            ImageView ivMore = ViewFinder.findChildView(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = ExploreResources.Id.iv_user_avatar;
            RoundImageView ivUserAvatar = ViewFinder.findChildView(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = ExploreResources.Id.lav_greet;
            LottieAnimationView lavGreet = ViewFinder.findChildView(rootView, id);
            if (lavGreet == null) {
                break missingId;
            }

            id = ExploreResources.Id.level_icon;
            LevelIcon levelIcon = ViewFinder.findChildView(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.rec_img;
            RecyclerView recImg = ViewFinder.findChildView(rootView, id);
            if (recImg == null) {
                break missingId;
            }

            id = ExploreResources.Id.single_img;
            RoundImageView singleImg = ViewFinder.findChildView(rootView, id);
            if (singleImg == null) {
                break missingId;
            }

            id = ExploreResources.Id.tip_container;
            LinearLayout tipContainer = ViewFinder.findChildView(rootView, id);
            if (tipContainer == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_comment;
            TextView tvComment = ViewFinder.findChildView(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_content;
            TextView tvContent = ViewFinder.findChildView(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_fav_action;
            TextView tvFavAction = ViewFinder.findChildView(rootView, id);
            if (tvFavAction == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_great_num;
            TextView tvGreatNum = ViewFinder.findChildView(rootView, id);
            if (tvGreatNum == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_time;
            TextView tvTime = ViewFinder.findChildView(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_tip_pic;
            TextView tvTipPic = ViewFinder.findChildView(rootView, id);
            if (tvTipPic == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_tip_video;
            TextView tvTipVideo = ViewFinder.findChildView(rootView, id);
            if (tvTipVideo == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_title;
            TextView tvTitle = ViewFinder.findChildView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_user_name;
            TextView tvUserName = ViewFinder.findChildView(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = ExploreResources.Id.vs_greet;
            ViewSwitcher vsGreet = ViewFinder.findChildView(rootView, id);
            if (vsGreet == null) {
                break missingId;
            }

            id = ExploreResources.Id.youtube_container;
            CardView youtubeContainer = ViewFinder.findChildView(rootView, id);
            if (youtubeContainer == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups returned non-null; the cast is the only
            // check made on the root's own type.
            return new CenterCommunityItemBinding((ConstraintLayout) rootView, badgeLayout, btnPlay,
                    favContainer, groupGreet, imgGroup, ivFavAction, ivGreatImg, ivMore,
                    ivUserAvatar, lavGreet, levelIcon, recImg, singleImg, tipContainer, tvComment,
                    tvContent, tvFavAction, tvGreatNum, tvTime, tvTipPic, tvTipVideo, tvTitle,
                    tvUserName, vsGreet, youtubeContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message, and it throws Resources.NotFoundException
        // instead if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries a single id: the first missing one in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
