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

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Holds the views of the fav_posts_item layout, looked up once so callers never search by ID
 * again. Every field is set only by bind, which refuses to build an instance unless all twenty-one
 * child views are found.
 */
public final class FavPostsItemBinding implements c_2 {
    @m0_2
    private final ConstraintLayout rootView;

    @m0_2
    public final ImageView btnPlay;

    @m0_2
    public final ConstraintLayout imgGroup;

    @m0_2
    public final ImageView ivFavAction;

    @m0_2
    public final ImageView ivGreatImg;

    @m0_2
    public final RoundImageView ivUserAvatar;

    @m0_2
    public final LottieAnimationView lavGreet;

    @m0_2
    public final RecyclerView recImg;

    @m0_2
    public final RoundImageView singleImg;

    @m0_2
    public final LinearLayout tipContainer;

    @m0_2
    public final TextView tvComment;

    @m0_2
    public final TextView tvContent;

    @m0_2
    public final TextView tvFavAction;

    @m0_2
    public final TextView tvGreatNum;

    @m0_2
    public final TextView tvTime;

    @m0_2
    public final TextView tvTipPic;

    @m0_2
    public final TextView tvTipVideo;

    @m0_2
    public final TextView tvTitle;

    @m0_2
    public final TextView tvUserName;

    @m0_2
    public final View vDivider;

    @m0_2
    public final ViewSwitcher vsGreet;

    @m0_2
    public final CardView youtubeContainer;

    /**
     * Private so that an instance can only come from bind, which guarantees that no argument is
     * null.
     */
    private FavPostsItemBinding(
        @m0_2 ConstraintLayout rootView,
        @m0_2 ImageView btnPlay,
        @m0_2 ConstraintLayout imgGroup,
        @m0_2 ImageView ivFavAction,
        @m0_2 ImageView ivGreatImg,
        @m0_2 RoundImageView ivUserAvatar,
        @m0_2 LottieAnimationView lavGreet,
        @m0_2 RecyclerView recImg,
        @m0_2 RoundImageView singleImg,
        @m0_2 LinearLayout tipContainer,
        @m0_2 TextView tvComment,
        @m0_2 TextView tvContent,
        @m0_2 TextView tvFavAction,
        @m0_2 TextView tvGreatNum,
        @m0_2 TextView tvTime,
        @m0_2 TextView tvTipPic,
        @m0_2 TextView tvTipVideo,
        @m0_2 TextView tvTitle,
        @m0_2 TextView tvUserName,
        @m0_2 View vDivider,
        @m0_2 ViewSwitcher vsGreet,
        @m0_2 CardView youtubeContainer
    ) {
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
    @m0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from the XML are not resolved against
     * any container.
     */
    @m0_2
    public static FavPostsItemBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, and then added by hand when
     * attachToParent is true. This way bind receives the inflated root itself rather than the
     * parent that inflate would return on attach. The parent may be null only when attachToParent
     * is false, otherwise addView throws a NullPointerException.
     */
    @m0_2
    public static FavPostsItemBinding inflateWithParent(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fav_posts_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID in a fixed order and stops at the first one that is missing. The
     * rootView must be the ConstraintLayout root of this layout, or the cast in the constructor
     * call throws ClassCastException.
     */
    @m0_2
    public static FavPostsItemBinding bind(@m0_2 View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the ID that
        // failed. The error message below names that resource.
        int id = R.id.btn_play;
        ImageView btnPlay = (ImageView) d_2.a(rootView, id);
        if (btnPlay != null) {
            id = R.id.img_group;
            ConstraintLayout imgGroup = (ConstraintLayout) d_2.a(rootView, id);
            if (imgGroup != null) {
                id = R.id.iv_fav_action;
                ImageView ivFavAction = (ImageView) d_2.a(rootView, id);
                if (ivFavAction != null) {
                    id = R.id.iv_great_img;
                    ImageView ivGreatImg = (ImageView) d_2.a(rootView, id);
                    if (ivGreatImg != null) {
                        id = R.id.iv_user_avatar;
                        RoundImageView ivUserAvatar = (RoundImageView) d_2.a(rootView, id);
                        if (ivUserAvatar != null) {
                            id = R.id.lav_greet;
                            LottieAnimationView lavGreet = (LottieAnimationView) d_2.a(rootView, id);
                            if (lavGreet != null) {
                                id = R.id.rec_img;
                                RecyclerView recImg = (RecyclerView) d_2.a(rootView, id);
                                if (recImg != null) {
                                    id = R.id.single_img;
                                    RoundImageView singleImg = (RoundImageView) d_2.a(rootView, id);
                                    if (singleImg != null) {
                                        id = R.id.tip_container;
                                        LinearLayout tipContainer = (LinearLayout) d_2.a(rootView, id);
                                        if (tipContainer != null) {
                                            id = R.id.tv_comment;
                                            TextView tvComment = (TextView) d_2.a(rootView, id);
                                            if (tvComment != null) {
                                                id = R.id.tv_content;
                                                TextView tvContent = (TextView) d_2.a(rootView, id);
                                                if (tvContent != null) {
                                                    id = R.id.tv_fav_action;
                                                    TextView tvFavAction = (TextView) d_2.a(rootView, id);
                                                    if (tvFavAction != null) {
                                                        id = R.id.tv_great_num;
                                                        TextView tvGreatNum = (TextView) d_2.a(rootView, id);
                                                        if (tvGreatNum != null) {
                                                            id = R.id.tv_time;
                                                            TextView tvTime = (TextView) d_2.a(rootView, id);
                                                            if (tvTime != null) {
                                                                id = R.id.tv_tip_pic;
                                                                TextView tvTipPic = (TextView) d_2.a(rootView, id);
                                                                if (tvTipPic != null) {
                                                                    id = R.id.tv_tip_video;
                                                                    TextView tvTipVideo = (TextView) d_2.a(rootView, id);
                                                                    if (tvTipVideo != null) {
                                                                        id = R.id.tv_title;
                                                                        TextView tvTitle = (TextView) d_2.a(rootView, id);
                                                                        if (tvTitle != null) {
                                                                            id = R.id.tv_user_name;
                                                                            TextView tvUserName = (TextView) d_2.a(rootView, id);
                                                                            if (tvUserName != null) {
                                                                                id = R.id.v_divider;
                                                                                // No cast here, because the field is declared as a
                                                                                // plain View. Any view type with this ID is
                                                                                // accepted.
                                                                                View vDivider = d_2.a(rootView, id);
                                                                                if (vDivider != null) {
                                                                                    id = R.id.vs_greet;
                                                                                    ViewSwitcher vsGreet = (ViewSwitcher) d_2.a(rootView, id);
                                                                                    if (vsGreet != null) {
                                                                                        id = R.id.youtube_container;
                                                                                        CardView youtubeContainer = (CardView) d_2.a(rootView, id);
                                                                                        if (youtubeContainer != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // non-null views.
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
        // Only reached after a failed lookup. getResourceName turns the numeric ID into its
        // resource name, so the message names the view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
