/*
 * Binds the views of the H5 card layout to typed fields for the card's images, texts and groups.
 * Both inflate overloads funnel into bind, which can also be called on a root inflated elsewhere.
 * bind looks up eighteen required children one by one and stops at the first absent id, throwing
 * with that id's resource name. Only when all eighteen are found does it build the binding around
 * a root cast to ConstraintLayout. A binding that exists therefore never has a null field.
 */
package app.binding;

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

/**
 * Every field is final and assigned once in the private constructor, so a binding can't be partly
 * filled or re-pointed at other views later.
 */
public final class H5CardViewBinding implements ViewBinding {
    /**
     * Holds the card's top-level view that getRoot returns; the cast in bind fixes its type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout h5Group;

    @NonNull
    public final ConstraintLayout h5RankView;

    @NonNull
    public final RoundImageView headerBg;

    @NonNull
    public final ImageView imgGameIcon;

    @NonNull
    public final ConstraintLayout imgGroup;

    @NonNull
    public final ImageView imgH5CardBg;

    /**
     * This field and the two after it share the RoundImageView type and differ only in the id bind
     * looks them up by.
     */
    @NonNull
    public final RoundImageView imgH5Top1;

    @NonNull
    public final RoundImageView imgH5Top2;

    @NonNull
    public final RoundImageView imgH5Top3;

    @NonNull
    public final ImageView imgInfo;

    /**
     * Typed as plain View, so a view of any class under this id passes bind's type check.
     */
    @NonNull
    public final View sepLine;

    @NonNull
    public final TextView tvCampaign;

    @NonNull
    public final TextView tvGameName;

    /**
     * Held as a TextView; a view under this id that is not a TextView or subclass fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final TextView btnAppCardStartSmall;

    @NonNull
    public final TextView tvH5TankInfo;

    @NonNull
    public final TextView tvH5TitleDes;

    @NonNull
    public final TextView tvPlayGame;

    @NonNull
    public final TextView tvSmallPlay;

    /**
     * Takes the views in exactly the order bind passes them. Seven TextView parameters sit in a
     * row and three RoundImageView ones too, so swapping two arguments of the same type would
     * compile and quietly assign views to the wrong fields.
     */
    private H5CardViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout h5Group,
            @NonNull ConstraintLayout h5RankView, @NonNull RoundImageView headerBg,
            @NonNull ImageView imgGameIcon, @NonNull ConstraintLayout imgGroup,
            @NonNull ImageView imgH5CardBg, @NonNull RoundImageView imgH5Top1,
            @NonNull RoundImageView imgH5Top2, @NonNull RoundImageView imgH5Top3,
            @NonNull ImageView imgInfo, @NonNull View sepLine,
            @NonNull TextView tvCampaign, @NonNull TextView tvGameName,
            @NonNull TextView btnAppCardStartSmall,
            @NonNull TextView tvH5TankInfo, @NonNull TextView tvH5TitleDes,
            @NonNull TextView tvPlayGame, @NonNull TextView tvSmallPlay) {
        this.rootView = rootView;
        this.h5Group = h5Group;
        this.h5RankView = h5RankView;
        this.headerBg = headerBg;
        this.imgGameIcon = imgGameIcon;
        this.imgGroup = imgGroup;
        this.imgH5CardBg = imgH5CardBg;
        this.imgH5Top1 = imgH5Top1;
        this.imgH5Top2 = imgH5Top2;
        this.imgH5Top3 = imgH5Top3;
        this.imgInfo = imgInfo;
        this.sepLine = sepLine;
        this.tvCampaign = tvCampaign;
        this.tvGameName = tvGameName;
        this.btnAppCardStartSmall = btnAppCardStartSmall;
        this.tvH5TankInfo = tvH5TankInfo;
        this.tvH5TitleDes = tvH5TitleDes;
        this.tvPlayGame = tvPlayGame;
        this.tvSmallPlay = tvSmallPlay;
    }

    /**
     * Returns the same root object on every call; no new view is created here.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attach; the card's root layout params are then not
     * resolved against any parent.
     */
    @NonNull
    public static H5CardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static H5CardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false here, so the inflater returns the card's own root rather than the
        // parent; attaching is done separately below.
        View root = inflater.inflate(com.oplus.games.mygames.AppResources.Layout.
            layout_h5_card_view, parent, false);
        // Precondition: this branch calls addView on parent, so asking to attach with a null
        // parent throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether attached or not, the views are resolved the same way from the inflated root.
        return bind(root);
    }

    @NonNull
    public static H5CardViewBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so the id of the failed lookup survives the break and
        // can be named in the error.
        int id;
        // Every null check breaks out of this block; the only normal exit is the return at its
        // end.
        missingId: {
            // The order of lookups decides which id is reported when several are absent: a layout
            // missing both h5_group and tv_small_play reports h5_group, since it is checked first.
            id = com.oplus.games.mygames.AppResources.Id.h5_group;
            ConstraintLayout h5Group = ViewBindings.findChildViewById(rootView, id);
            if (h5Group == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.h5_rank_view;
            ConstraintLayout h5RankView = ViewBindings.findChildViewById(rootView, id);
            if (h5RankView == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.header_bg;
            RoundImageView headerBg = ViewBindings.findChildViewById(rootView, id);
            if (headerBg == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.img_game_icon;
            ImageView imgGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgGameIcon == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.img_group;
            ConstraintLayout imgGroup = ViewBindings.findChildViewById(rootView, id);
            if (imgGroup == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.img_h5_card_bg;
            ImageView imgH5CardBg = ViewBindings.findChildViewById(rootView, id);
            if (imgH5CardBg == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.img_h5_top1;
            // The result is cast to RoundImageView on assignment, so a view of another class under
            // this id throws ClassCastException instead of breaking out as missing.
            RoundImageView imgH5Top1 = ViewBindings.findChildViewById(rootView, id);
            if (imgH5Top1 == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.img_h5_top2;
            RoundImageView imgH5Top2 = ViewBindings.findChildViewById(rootView, id);
            if (imgH5Top2 == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.img_h5_top3;
            RoundImageView imgH5Top3 = ViewBindings.findChildViewById(rootView, id);
            if (imgH5Top3 == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.img_info;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.sep_line;
            // Any view class is accepted for this id, matching the plain View field type.
            View sepLine = ViewBindings.findChildViewById(rootView, id);
            if (sepLine == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.tv_campaign;
            TextView tvCampaign = ViewBindings.findChildViewById(rootView, id);
            if (tvCampaign == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.btn_app_card_start_small;
            TextView btnAppCardStartSmall = ViewBindings.findChildViewById(rootView, id);
            if (btnAppCardStartSmall == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.tv_h5_tank_info;
            TextView tvH5TankInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvH5TankInfo == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.tv_h5_title_des;
            TextView tvH5TitleDes = ViewBindings.findChildViewById(rootView, id);
            if (tvH5TitleDes == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.tv_play_game;
            TextView tvPlayGame = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayGame == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.tv_small_play;
            TextView tvSmallPlay = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallPlay == null) {
                break missingId;
            }

            // The cast demands a ConstraintLayout root; a different root type throws
            // ClassCastException here, after all eighteen lookups have succeeded.
            return new H5CardViewBinding((ConstraintLayout) rootView, h5Group, h5RankView,
                    headerBg, imgGameIcon, imgGroup, imgH5CardBg, imgH5Top1, imgH5Top2, imgH5Top3,
                    imgInfo, sepLine, tvCampaign, tvGameName, btnAppCardStartSmall, tvH5TankInfo, tvH5TitleDes, tvPlayGame,
                    tvSmallPlay);
        }
        // Resolves the failed id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the absent view as a NullPointerException, with the resource name appended to
        // the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
