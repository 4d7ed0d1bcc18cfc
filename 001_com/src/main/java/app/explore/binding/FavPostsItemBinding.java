/*
 * Binds a favourite-post list item: a ConstraintLayout root with twenty-one required children. The
 * factory methods inflate the fav_posts_item layout and hand the root to bind. bind resolves the
 * children one by one in a fixed nested chain and builds the holder only at the innermost level.
 * The first lookup that returns null ends the chain, and the shared id variable becomes the
 * resource name in the thrown NullPointerException. The fields are public and final and set once
 * by the private constructor, so callers read them directly and cannot reassign them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.R;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class FavPostsItemBinding implements ViewBindingHolder {
    /**
     * Reachable only through getRoot. It is not looked up by id; it is the view that was passed to
     * bind, cast after every child is found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnPlay;

    /**
     * A nested ConstraintLayout, separate from the root, found by id like the other children.
     */
    @NonNull
    public final ConstraintLayout imgGroup;

    @NonNull
    public final ImageView ivFavAction;

    @NonNull
    public final ImageView ivGreatImg;

    /**
     * Declared as RoundImageView, so the view with this id must be of that class (or a subclass),
     * or bind throws ClassCastException.
     */
    @NonNull
    public final RoundImageView ivUserAvatar;

    /**
     * A LottieAnimationView from the Lottie library. The binding only holds the reference and sets
     * nothing on it.
     */
    @NonNull
    public final LottieAnimationView lavGreet;

    /**
     * The binding only finds this RecyclerView; it sets no adapter or layout manager.
     */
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
     * Plain View: its lookup is the only one in this class without a cast, so any view type is
     * accepted for this id.
     */
    @NonNull
    public final View vDivider;

    /**
     * A ViewSwitcher, which shows one of its child views at a time.
     */
    @NonNull
    public final ViewSwitcher vsGreet;

    /**
     * bind requires this CardView like every other field; a layout without it cannot be bound.
     */
    @NonNull
    public final CardView youtubeContainer;

    private FavPostsItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView btnPlay,
        @NonNull ConstraintLayout imgGroup,
        @NonNull ImageView ivFavAction,
        @NonNull ImageView ivGreatImg,
        @NonNull RoundImageView ivUserAvatar,
        @NonNull LottieAnimationView lavGreet,
        @NonNull RecyclerView recImg,
        @NonNull RoundImageView singleImg,
        @NonNull LinearLayout tipContainer,
        @NonNull TextView tvComment,
        @NonNull TextView tvContent,
        @NonNull TextView tvFavAction,
        @NonNull TextView tvGreatNum,
        @NonNull TextView tvTime,
        @NonNull TextView tvTipPic,
        @NonNull TextView tvTipVideo,
        @NonNull TextView tvTitle,
        @NonNull TextView tvUserName,
        @NonNull View vDivider,
        @NonNull ViewSwitcher vsGreet,
        @NonNull CardView youtubeContainer
    ) {
        // Each reference is assigned exactly once. Because the constructor is private, instances
        // come only from bind, which has already checked every argument for null.
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.imgGroup = imgGroup;
        this.ivFavAction = ivFavAction;
        this.ivGreatImg = ivGreatImg;
        this.ivUserAvatar = ivUserAvatar;
        this.lavGreet = lavGreet;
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
        this.vDivider = vDivider;
        this.vsGreet = vsGreet;
        this.youtubeContainer = youtubeContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavPostsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout parameters from the XML
        // are not applied until a caller adds the view somewhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FavPostsItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever attachToParent says, so the returned view is always the
        // item root, never the parent. Attaching is done by addView, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fav_posts_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavPostsItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and never after a success, so on the failure path
        // it names exactly the lookup that came back null. For example, if tv_time is missing, the
        // eleven lookups before it succeeded and the message names tv_time.
        int id = R.id.btn_play;
        // Casting null is permitted in Java, so a missing view passes the cast and is caught by
        // the null check. A view with this id but of another class throws ClassCastException
        // instead of the descriptive NullPointerException.
        ImageView btnPlay = (ImageView) ViewFinder.findChildView(rootView, id);
        if (btnPlay != null) {
            id = R.id.img_group;
            ConstraintLayout imgGroup = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (imgGroup != null) {
                id = R.id.iv_fav_action;
                ImageView ivFavAction = (ImageView) ViewFinder.findChildView(rootView, id);
                if (ivFavAction != null) {
                    id = R.id.iv_great_img;
                    ImageView ivGreatImg = (ImageView) ViewFinder.findChildView(rootView, id);
                    if (ivGreatImg != null) {
                        id = R.id.iv_user_avatar;
                        RoundImageView ivUserAvatar = (RoundImageView) ViewFinder.findChildView(rootView, id);
                        if (ivUserAvatar != null) {
                            id = R.id.lav_greet;
                            LottieAnimationView lavGreet = (LottieAnimationView) ViewFinder.findChildView(rootView, id);
                            if (lavGreet != null) {
                                id = R.id.rec_img;
                                RecyclerView recImg = (RecyclerView) ViewFinder.findChildView(rootView, id);
                                if (recImg != null) {
                                    id = R.id.single_img;
                                    // The second RoundImageView lookup; like ivUserAvatar, it
                                    // needs that class or a subclass.
                                    RoundImageView singleImg = (RoundImageView) ViewFinder.findChildView(rootView, id);
                                    if (singleImg != null) {
                                        id = R.id.tip_container;
                                        LinearLayout tipContainer = (LinearLayout) ViewFinder.findChildView(rootView, id);
                                        if (tipContainer != null) {
                                            id = R.id.tv_comment;
                                            TextView tvComment = (TextView) ViewFinder.findChildView(rootView, id);
                                            if (tvComment != null) {
                                                id = R.id.tv_content;
                                                TextView tvContent = (TextView) ViewFinder.findChildView(rootView, id);
                                                if (tvContent != null) {
                                                    id = R.id.tv_fav_action;
                                                    TextView tvFavAction = (TextView) ViewFinder.findChildView(rootView, id);
                                                    if (tvFavAction != null) {
                                                        id = R.id.tv_great_num;
                                                        TextView tvGreatNum = (TextView) ViewFinder.findChildView(rootView, id);
                                                        if (tvGreatNum != null) {
                                                            id = R.id.tv_time;
                                                            TextView tvTime = (TextView) ViewFinder.findChildView(rootView, id);
                                                            if (tvTime != null) {
                                                                id = R.id.tv_tip_pic;
                                                                TextView tvTipPic = (TextView) ViewFinder.findChildView(rootView, id);
                                                                if (tvTipPic != null) {
                                                                    id = R.id.tv_tip_video;
                                                                    TextView tvTipVideo = (TextView) ViewFinder.findChildView(rootView, id);
                                                                    if (tvTipVideo != null) {
                                                                        id = R.id.tv_title;
                                                                        TextView tvTitle = (TextView) ViewFinder.findChildView(rootView, id);
                                                                        if (tvTitle != null) {
                                                                            id = R.id.tv_user_name;
                                                                            TextView tvUserName = (TextView) ViewFinder.findChildView(rootView, id);
                                                                            if (tvUserName != null) {
                                                                                id = R.id.v_divider;
                                                                                // No cast here, so this is the only check on
                                                                                // vDivider that can fail, and it fails only on
                                                                                // absence.
                                                                                View vDivider = ViewFinder.findChildView(rootView, id);
                                                                                if (vDivider != null) {
                                                                                    id = R.id.vs_greet;
                                                                                    ViewSwitcher vsGreet = (ViewSwitcher) ViewFinder.findChildView(rootView, id);
                                                                                    if (vsGreet != null) {
                                                                                        id = R.id.youtube_container;
                                                                                        CardView youtubeContainer = (CardView) ViewFinder.findChildView(rootView, id);
                                                                                        if (youtubeContainer != null) {
                                                                                            // Only the innermost branch returns. The root is
                                                                                            // cast to ConstraintLayout here, so a root of the
                                                                                            // wrong type is caught only after all twenty-one
                                                                                            // children have been found.
                                                                                            return new FavPostsItemBinding((ConstraintLayout) rootView, btnPlay, imgGroup, ivFavAction, ivGreatImg, ivUserAvatar, lavGreet, recImg, singleImg, tipContainer, tvComment, tvContent, tvFavAction, tvGreatNum, tvTime, tvTipPic, tvTipVideo, tvTitle, tvUserName, vDivider, vsGreet, youtubeContainer);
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
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls out of the nesting to this point. getResourceName converts
        // the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
