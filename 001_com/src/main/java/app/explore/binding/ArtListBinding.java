/*
 * Wraps a view tree inflated from exp_user_list_art_layout and keeps typed references to its
 * ConstraintLayout root and seventeen named child views. Control reaches the private constructor
 * through bind only, either directly or after one of the two inflate methods has built the tree.
 * bind looks up each id in a fixed order and stops at the first lookup that comes back null,
 * throwing with that id's resource name. So every instance that exists has all its final fields
 * filled, and none of them is reassigned afterwards.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import annotation.NonNull;
import annotation.Nullable;

public final class ArtListBinding implements ViewBindingHolder {
    /**
     * Kept private and handed out through getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout artContentGroup;

    @NonNull
    public final ConstraintLayout artGroup;

    @NonNull
    public final ConstraintLayout artNoContentGroup;

    @NonNull
    public final BadgeItemLayout badgeLayout;

    @NonNull
    public final RoundImageView imgArtIcon;

    @NonNull
    public final FrameLayout imgArtIconGroup;

    @NonNull
    public final RoundImageView imgHead;

    @NonNull
    public final ImageView imgItemMore;

    @NonNull
    public final ImageView imgMovieIcon;

    @NonNull
    public final ConstraintLayout itemGroup;

    @NonNull
    public final View separatorLine;

    @NonNull
    public final TextView tvArtSubTitle;

    @NonNull
    public final TextView tvArtTitle;

    @NonNull
    public final TextView tvItemArtComment;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final TextView tvItemPubTime;

    @NonNull
    public final TextView tvNoContent;

    /**
     * Private so that bind, after all seventeen lookups succeed, is the only caller; arguments are
     * stored as given with no checks of their own.
     */
    private ArtListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout artContentGroup, @NonNull ConstraintLayout artGroup,
            @NonNull ConstraintLayout artNoContentGroup, @NonNull BadgeItemLayout badgeLayout,
            @NonNull RoundImageView imgArtIcon, @NonNull FrameLayout imgArtIconGroup,
            @NonNull RoundImageView imgHead, @NonNull ImageView imgItemMore,
            @NonNull ImageView imgMovieIcon, @NonNull ConstraintLayout itemGroup,
            @NonNull View separatorLine, @NonNull TextView tvArtSubTitle, @NonNull TextView tvArtTitle,
            @NonNull TextView tvItemArtComment, @NonNull TextView tvItemName,
            @NonNull TextView tvItemPubTime, @NonNull TextView tvNoContent) {
        this.root = rootView;
        this.artContentGroup = artContentGroup;
        this.artGroup = artGroup;
        this.artNoContentGroup = artNoContentGroup;
        this.badgeLayout = badgeLayout;
        this.imgArtIcon = imgArtIcon;
        this.imgArtIconGroup = imgArtIconGroup;
        this.imgHead = imgHead;
        this.imgItemMore = imgItemMore;
        this.imgMovieIcon = imgMovieIcon;
        this.itemGroup = itemGroup;
        this.separatorLine = separatorLine;
        this.tvArtSubTitle = tvArtSubTitle;
        this.tvArtTitle = tvArtTitle;
        this.tvItemArtComment = tvItemArtComment;
        this.tvItemName = tvItemName;
        this.tvItemPubTime = tvItemPubTime;
        this.tvNoContent = tvNoContent;
    }

    /**
     * Returns the root typed as ConstraintLayout, so callers can use layout-specific API without
     * casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attach, so the inflater has no parent to build LayoutParams for
     * the root from; the caller must attach the returned root itself.
     */
    @NonNull
    public static ArtListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly and a null parent would throw NullPointerException.
     */
    @NonNull
    public static ArtListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent, if given, is used only to build
        // LayoutParams for the root, and attaching is done explicitly below so bind still receives
        // the layout's own root view.
        View view = inflater.inflate(ExploreResources.Layout.exp_user_list_art_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Inflation and attaching are finished before binding, so a missing id throws only after
        // the view may already sit in parent.
        return bind(view);
    }

    /**
     * Fails fast on the first absent child rather than collecting all missing ids; a layout
     * missing both img_head and tv_no_content reports only img_head.
     */
    @NonNull
    public static ArtListBinding bind(@NonNull View rootView) {

        // Declared outside the labelled block and reassigned before each lookup, so after a break
        // it still holds the id that failed.
        int id = ExploreResources.Id.art_content_group;
        // Each null check breaks out of this block to the throw below; falling through every check
        // reaches the return instead.
        missingId: {
            ConstraintLayout artContentGroup = ViewFinder.findChildView(rootView, id);
            if (artContentGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.art_group;
            ConstraintLayout artGroup = ViewFinder.findChildView(rootView, id);
            if (artGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.art_no_content_group;
            ConstraintLayout artNoContentGroup = ViewFinder.findChildView(rootView, id);
            if (artNoContentGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.badge_layout;
            BadgeItemLayout badgeLayout = ViewFinder.findChildView(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_art_icon;
            RoundImageView imgArtIcon = ViewFinder.findChildView(rootView, id);
            if (imgArtIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_art_icon_group;
            FrameLayout imgArtIconGroup = ViewFinder.findChildView(rootView, id);
            if (imgArtIconGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_head;
            RoundImageView imgHead = ViewFinder.findChildView(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_item_more;
            ImageView imgItemMore = ViewFinder.findChildView(rootView, id);
            if (imgItemMore == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_movie_icon;
            ImageView imgMovieIcon = ViewFinder.findChildView(rootView, id);
            if (imgMovieIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.item_group;
            ConstraintLayout itemGroup = ViewFinder.findChildView(rootView, id);
            if (itemGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.separator_line;
            // Typed as plain View, so any view class under that id satisfies the lookup.
            View separatorLine = ViewFinder.findChildView(rootView, id);
            if (separatorLine == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_art_sub_title;
            TextView tvArtSubTitle = ViewFinder.findChildView(rootView, id);
            if (tvArtSubTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_art_title;
            TextView tvArtTitle = ViewFinder.findChildView(rootView, id);
            if (tvArtTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_item_art_comment;
            TextView tvItemArtComment = ViewFinder.findChildView(rootView, id);
            if (tvItemArtComment == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_item_name;
            TextView tvItemName = ViewFinder.findChildView(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_item_pub_time;
            TextView tvItemPubTime = ViewFinder.findChildView(rootView, id);
            if (tvItemPubTime == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_no_content;
            TextView tvNoContent = ViewFinder.findChildView(rootView, id);
            if (tvNoContent == null) {
                break missingId;
            }

            // Assumes the root itself is a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException even though all children were found.
            return new ArtListBinding((ConstraintLayout) rootView, artContentGroup, artGroup,
                    artNoContentGroup, badgeLayout, imgArtIcon, imgArtIconGroup, imgHead, imgItemMore,
                    imgMovieIcon, itemGroup, separatorLine, tvArtSubTitle, tvArtTitle, tvItemArtComment,
                    tvItemName, tvItemPubTime, tvNoContent);
        }
        // Reached only through a break. For example, if the first six ids resolve and img_head
        // does not, id still holds img_head here and the message ends with that id's full resource
        // name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
