/*
 * Wraps one community level list item layout in a typed view holder with nine required child views
 * plus the root. bind finds each child by id in a fixed order, stops at the first one missing and
 * throws a NullPointerException naming it. The inflate overloads create the layout and then run
 * the same checks through bind. The root is stored twice, as getRoot and as itemContainer. All
 * fields are final and set once, so a binding always points at the views of the tree it was built
 * from.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.ui.LevelIcon;

public final class CommunityLevelItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final View bottomGap;

    /**
     * Holds the root view itself, not a separate child found by id.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout itemContainer;

    @androidx.annotation.NonNull
    public final ConstraintLayout contentGroup;

    @androidx.annotation.NonNull
    public final RoundImageView gameIconImage;

    @androidx.annotation.NonNull
    public final ImageView rightArrowImage;

    /**
     * Filled from the img_user_icon lookup, while gameIconImage comes from img_game_icon; both are
     * RoundImageView, so the compiler does not catch the two being swapped.
     */
    @androidx.annotation.NonNull
    public final RoundImageView userIconImage;

    @androidx.annotation.NonNull
    public final LevelIcon levelIcon;

    @androidx.annotation.NonNull
    public final View topGap;

    @androidx.annotation.NonNull
    public final TextView gameDescText;

    @androidx.annotation.NonNull
    public final TextView gameTitleText;

    /**
     * Only stores references. It is private and reached only from bind after every lookup has
     * returned a non-null view.
     */
    private CommunityLevelItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull View bottomGap, @androidx.annotation.NonNull ConstraintLayout clItemContainer,
            @androidx.annotation.NonNull ConstraintLayout contentGroup, @androidx.annotation.NonNull RoundImageView imgGameIcon,
            @androidx.annotation.NonNull ImageView imgRightArraw, @androidx.annotation.NonNull RoundImageView imgUserIcon,
            @androidx.annotation.NonNull LevelIcon levelIcon, @androidx.annotation.NonNull View topGap,
            @androidx.annotation.NonNull TextView tvGameDesc, @androidx.annotation.NonNull TextView tvGameTitle) {
        this.root = rootView;
        this.bottomGap = bottomGap;
        this.itemContainer = clItemContainer;
        this.contentGroup = contentGroup;
        this.gameIconImage = imgGameIcon;
        this.rightArrowImage = imgRightArraw;
        this.userIconImage = imgUserIcon;
        this.levelIcon = levelIcon;
        this.topGap = topGap;
        this.gameDescText = tvGameDesc;
        this.gameTitleText = tvGameTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static CommunityLevelItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Each lookup overwrites id before searching, and the first null ends the block. If
            // both top_gap and tv_game_title are missing, only top_gap is reported because it is
            // checked first.
            id = ExploreResources.Id.bottom_gap;
            View bottomGap = ViewBindings.findChildViewById(rootView, id);
            if (bottomGap == null) {
                break missingId;
            }

            // The root cast comes after the bottom_gap lookup. If bottom_gap is missing, the
            // missing-view exception is thrown before the cast could fail on a root that is not a
            // ConstraintLayout.
            ConstraintLayout clItemContainer = (ConstraintLayout) rootView;
            id = ExploreResources.Id.content_group;
            ConstraintLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_game_icon;
            RoundImageView imgGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgGameIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_right_arraw;
            ImageView imgRightArraw = ViewBindings.findChildViewById(rootView, id);
            if (imgRightArraw == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_user_icon;
            RoundImageView imgUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgUserIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.level_icon;
            // The result is cast to the declared variable type on assignment. A view with this id
            // that is not a LevelIcon throws ClassCastException here instead of taking the break.
            LevelIcon levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.top_gap;
            View topGap = ViewBindings.findChildViewById(rootView, id);
            if (topGap == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_game_desc;
            TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGameDesc == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_game_title;
            TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGameTitle == null) {
                break missingId;
            }

            // The first and third arguments are the same root object, so root and itemContainer
            // always refer to one view.
            return new CommunityLevelItemBinding((ConstraintLayout) rootView, bottomGap,
                    clItemContainer, contentGroup, imgGameIcon, imgRightArraw, imgUserIcon,
                    levelIcon, topGap, tvGameDesc, tvGameTitle);
        }
        // For example, if img_user_icon is absent, id still holds img_user_icon, and the message
        // names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public static CommunityLevelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, the inflated view gets no layout params from a parent, and the
        // caller must attach it later.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CommunityLevelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can build matching layout params. Attaching is left
        // to the check below, so the view is added at most once.
        View root = inflater.inflate(ExploreResources.Layout2.exp_community_level_item_layout,
                parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        // The new view goes through the same checks as an existing one, so a layout lacking any of
        // the nine children fails at inflate time.
        return bind(root);
    }
}
