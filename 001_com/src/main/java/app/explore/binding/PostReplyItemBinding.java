/*
 * Binds the exp_user_list_post_reply_layout layout to seventeen child views under a
 * ConstraintLayout root. They are three nested ConstraintLayout groups, a FrameLayout, a badge
 * layout, two RoundImageViews, an ImageView, a plain separator View and seven TextViews. inflate
 * creates the layout and passes its root to bind, which looks the children up by id in one fixed
 * chain. A binding exists only when all seventeen were found; the first absent id ends the chain
 * and becomes the exception message. Callers then reach each view through its final public field.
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
import com.oplus.games.explore.R;
import com.oplus.games.usercenter.badge.BadgeItemLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** PostReplyItem 视图绑定。 */
public final class PostReplyItemBinding implements ViewBinding {
    /**
     * The inflated root; the three ConstraintLayout group fields below are views found by id
     * inside it.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout artNoContentGroup;
    @NonNull public final BadgeItemLayout badgeLayout;
    @NonNull public final FrameLayout imgArtIconGroup;
    @NonNull public final RoundImageView imgHead;
    @NonNull public final ImageView imgItemMore;
    @NonNull public final RoundImageView imgPostIcon;
    @NonNull public final ConstraintLayout itemGroup;
    @NonNull public final ConstraintLayout postGroup;
    @NonNull public final ConstraintLayout postReplyContentGroup;
    /**
     * Declared as a plain View, so only the View API is available without a cast.
     */
    @NonNull public final View separatorLine;
    @NonNull public final TextView tvImageTip;
    @NonNull public final TextView tvItemName;
    @NonNull public final TextView tvItemPostComment;
    @NonNull public final TextView tvItemPubTime;
    @NonNull public final TextView tvNoContent;
    @NonNull public final TextView tvPostSubTitle;
    @NonNull public final TextView tvPostTitle;

    /**
     * Private; bind builds it only after all seventeen lookups succeeded, passing the views in
     * field order.
     */
    private PostReplyItemBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout artNoContentGroup,
                                 @NonNull BadgeItemLayout badgeLayout,
                                 @NonNull FrameLayout imgArtIconGroup,
                                 @NonNull RoundImageView imgHead,
                                 @NonNull ImageView imgItemMore,
                                 @NonNull RoundImageView imgPostIcon,
                                 @NonNull ConstraintLayout itemGroup,
                                 @NonNull ConstraintLayout postGroup,
                                 @NonNull ConstraintLayout postReplyContentGroup,
                                 @NonNull View separatorLine,
                                 @NonNull TextView tvImageTip,
                                 @NonNull TextView tvItemName,
                                 @NonNull TextView tvItemPostComment,
                                 @NonNull TextView tvItemPubTime,
                                 @NonNull TextView tvNoContent,
                                 @NonNull TextView tvPostSubTitle,
                                 @NonNull TextView tvPostTitle) {
        // Assignments only; nothing is validated here, since bind has already rejected nulls.
        this.rootView = rootView;
        this.artNoContentGroup = artNoContentGroup;
        this.badgeLayout = badgeLayout;
        this.imgArtIconGroup = imgArtIconGroup;
        this.imgHead = imgHead;
        this.imgItemMore = imgItemMore;
        this.imgPostIcon = imgPostIcon;
        this.itemGroup = itemGroup;
        this.postGroup = postGroup;
        this.postReplyContentGroup = postReplyContentGroup;
        this.separatorLine = separatorLine;
        this.tvImageTip = tvImageTip;
        this.tvItemName = tvItemName;
        this.tvItemPostComment = tvItemPostComment;
        this.tvItemPubTime = tvItemPubTime;
        this.tvNoContent = tvNoContent;
        this.tvPostSubTitle = tvPostSubTitle;
        this.tvPostTitle = tvPostTitle;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from the view it was given.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostReplyItemBinding bind(@NonNull View view) {
        // First link of the chain. Each later lookup sits inside the previous null check, so the
        // seventeen searches stop at the first miss and later ids are never looked up.
        int id = R.id.art_no_content_group;
        ConstraintLayout artNoContentGroup = ViewBindings.findChildViewById(view, id);
        if (artNoContentGroup != null) {
            id = R.id.badge_layout;
            // findChildViewById is generic, so a view under this id of a class other than
            // BadgeItemLayout fails with ClassCastException rather than the missing-view
            // exception.
            BadgeItemLayout badgeLayout = ViewBindings.findChildViewById(view, id);
            if (badgeLayout != null) {
                id = R.id.img_art_icon_group;
                // Typed FrameLayout; a view of another class under img_art_icon_group throws
                // ClassCastException on this assignment.
                FrameLayout imgArtIconGroup = ViewBindings.findChildViewById(view, id);
                if (imgArtIconGroup != null) {
                    id = R.id.img_head;
                    // imgHead and imgPostIcon share the RoundImageView type, so a swapped id
                    // between them would bind without any error.
                    RoundImageView imgHead = ViewBindings.findChildViewById(view, id);
                    if (imgHead != null) {
                        id = R.id.img_item_more;
                        ImageView imgItemMore = ViewBindings.findChildViewById(view, id);
                        if (imgItemMore != null) {
                            id = R.id.img_post_icon;
                            RoundImageView imgPostIcon = ViewBindings.findChildViewById(view, id);
                            if (imgPostIcon != null) {
                                id = R.id.item_group;
                                // The three ConstraintLayout groups are looked up like any leaf
                                // view, and each one is required.
                                ConstraintLayout itemGroup = ViewBindings.findChildViewById(view, id);
                                if (itemGroup != null) {
                                    id = R.id.post_group;
                                    ConstraintLayout postGroup = ViewBindings.findChildViewById(view, id);
                                    if (postGroup != null) {
                                        id = R.id.post_reply_content_group;
                                        ConstraintLayout postReplyContentGroup = ViewBindings.findChildViewById(view, id);
                                        if (postReplyContentGroup != null) {
                                            id = R.id.separator_line;
                                            // Looked up as View, so any view class under
                                            // separator_line is accepted.
                                            View separatorLine = ViewBindings.findChildViewById(view, id);
                                            if (separatorLine != null) {
                                                id = R.id.tv_image_tip;
                                                TextView tvImageTip = ViewBindings.findChildViewById(view, id);
                                                if (tvImageTip != null) {
                                                    // Seven TextViews follow. The order tv_image_tip,
                                                    // tv_item_name, tv_item_post_comment,
                                                    // tv_item_pub_time, tv_no_content,
                                                    // tv_post_sub_title, tv_post_title decides which
                                                    // name an error reports.
                                                    id = R.id.tv_item_name;
                                                    TextView tvItemName = ViewBindings.findChildViewById(view, id);
                                                    if (tvItemName != null) {
                                                        id = R.id.tv_item_post_comment;
                                                        TextView tvItemPostComment = ViewBindings.findChildViewById(view, id);
                                                        if (tvItemPostComment != null) {
                                                            id = R.id.tv_item_pub_time;
                                                            TextView tvItemPubTime = ViewBindings.findChildViewById(view, id);
                                                            if (tvItemPubTime != null) {
                                                                id = R.id.tv_no_content;
                                                                TextView tvNoContent = ViewBindings.findChildViewById(view, id);
                                                                if (tvNoContent != null) {
                                                                    id = R.id.tv_post_sub_title;
                                                                    TextView tvPostSubTitle = ViewBindings.findChildViewById(view, id);
                                                                    if (tvPostSubTitle != null) {
                                                                        id = R.id.tv_post_title;
                                                                        TextView tvPostTitle = ViewBindings.findChildViewById(view, id);
                                                                        if (tvPostTitle != null) {
                                                                            // The root must be a ConstraintLayout. This cast is
                                                                            // reached only after every child was found, so a
                                                                            // wrong root type shows up as ClassCastException,
                                                                            // not as a missing view.
                                                                            return new PostReplyItemBinding((ConstraintLayout) view,
                                                                                    artNoContentGroup, badgeLayout, imgArtIconGroup,
                                                                                    imgHead, imgItemMore, imgPostIcon, itemGroup, postGroup,
                                                                                    postReplyContentGroup, separatorLine, tvImageTip,
                                                                                    tvItemName, tvItemPostComment, tvItemPubTime,
                                                                                    tvNoContent, tvPostSubTitle, tvPostTitle);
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
        // Example: the first nine views are found and separator_line is missing. id was last set
        // to R.id.separator_line, so the message ends with that resource name, and tv_image_tip
        // onward are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PostReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostReplyItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from it while still
        // returning the new root, so bind sees the item itself, not the parent.
        View root = inflater.inflate(R.layout.exp_user_list_post_reply_layout, parent, false);
        // Attaching happens only after inflation and before bind; a true flag with a null parent
        // throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
