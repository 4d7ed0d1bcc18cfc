/*
 * Binds the exp_item_video_comment layout, a ConstraintLayout root with thirteen required children
 * of several view types, including a badge layout, a praise view, round image views, text views
 * and a reply list container. bind resolves those ids in a fixed order, carrying each found view
 * into the next nested check, and constructs the binding only at the innermost level. If any
 * lookup yields null, control falls out of the nesting to a single throw that names the id last
 * tried. Both inflate overloads build the layout and finish in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;
import com.oplus.games.views.OPPraiseView;

/**
 * Explore module binder for layout exp_item_video_comment.
 * @see ExploreResources.Layout2#exp_item_video_comment
 */
public final class VideoCommentItemBinding implements ViewBinding {
    @NonNull
    public final BadgeItemLayout badgeLayout;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView inReview;
    @NonNull
    public final ImageView more;
    @NonNull
    public final TextView pinnedTag;
    @NonNull
    public final OPPraiseView praise;
    /**
     * Held as a plain View, so whatever view class carries comment_reply_line is accepted without
     * a cast.
     */
    @NonNull
    public final View replyLine;
    @NonNull
    public final LinearLayout replyListLayout;
    @NonNull
    public final TextView update;
    @NonNull
    public final RoundImageView userIcon;
    @NonNull
    public final TextView userName;
    /**
     * A ConstraintLayout child distinct from the root; bind requires reply_great_group to be of
     * that class.
     */
    @NonNull
    public final ConstraintLayout replyGreatGroup;
    @NonNull
    public final TextView replyGreatNum;

    /**
     * Private root returned by getRoot; it is the view passed to bind, not any of the thirteen
     * children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Called only from bind after every argument has been checked non-null. The parameter order
     * must match the call there, since many parameters share the TextView type and a swap would
     * still compile.
     */
    private VideoCommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeItemLayout badgeLayout, @NonNull TextView commentContent, @NonNull TextView commentInReview, @NonNull ImageView commentMore, @NonNull TextView commentPinnedTag, @NonNull OPPraiseView commentPraise, @NonNull View commentReplyLine, @NonNull LinearLayout commentReplyListLayout, @NonNull TextView commentUpdate, @NonNull RoundImageView commentUserIcon, @NonNull TextView commentUserName, @NonNull ConstraintLayout replyGreatGroup, @NonNull TextView replyGreatNum) {
        this.rootView = rootView;
        this.badgeLayout = badgeLayout;
        this.content = commentContent;
        this.inReview = commentInReview;
        this.more = commentMore;
        this.pinnedTag = commentPinnedTag;
        this.praise = commentPraise;
        this.replyLine = commentReplyLine;
        this.replyListLayout = commentReplyListLayout;
        this.update = commentUpdate;
        this.userIcon = commentUserIcon;
        this.userName = commentUserName;
        this.replyGreatGroup = replyGreatGroup;
        this.replyGreatNum = replyGreatNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCommentItemBinding bind(@NonNull View rootView) {
        // Each lookup first overwrites id, so on failure id names the view that was missing. With
        // a layout lacking comment_praise, the first five lookups succeed, id becomes
        // comment_praise, the sixth returns null, and the thrown message names comment_praise.
        int id = ExploreResources.Id.badge_layout;
        BadgeItemLayout badgeLayout = (BadgeItemLayout) ViewBindings.findChildViewById(rootView, id);
        if (badgeLayout != null) {
            id = ExploreResources.Id.comment_content;
            TextView commentContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentContent != null) {
                id = ExploreResources.Id.comment_in_review;
                TextView commentInReview = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (commentInReview != null) {
                    id = ExploreResources.Id.comment_more;
                    ImageView commentMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (commentMore != null) {
                        id = ExploreResources.Id.comment_pinned_tag;
                        TextView commentPinnedTag = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (commentPinnedTag != null) {
                            id = ExploreResources.Id.comment_praise;
                            OPPraiseView commentPraise = (OPPraiseView) ViewBindings.findChildViewById(rootView, id);
                            if (commentPraise != null) {
                                id = ExploreResources.Id.comment_reply_line;
                                // No cast here: the result is used as a View, so only its presence
                                // is checked.
                                View commentReplyLine = ViewBindings.findChildViewById(rootView, id);
                                if (commentReplyLine != null) {
                                    id = ExploreResources.Id.comment_reply_list_layout;
                                    LinearLayout commentReplyListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (commentReplyListLayout != null) {
                                        id = ExploreResources.Id.comment_update;
                                        TextView commentUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (commentUpdate != null) {
                                            id = ExploreResources.Id.comment_user_icon;
                                            RoundImageView commentUserIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (commentUserIcon != null) {
                                                id = ExploreResources.Id.comment_user_name;
                                                TextView commentUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (commentUserName != null) {
                                                    id = ExploreResources.Id.reply_great_group;
                                                    ConstraintLayout replyGreatGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (replyGreatGroup != null) {
                                                        id = ExploreResources.Id.reply_great_num;
                                                        TextView replyGreatNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (replyGreatNum != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null. The root cast to ConstraintLayout
                                                            // happens at this point, so a root of another class
                                                            // throws a ClassCastException instead of the
                                                            // missing-view error.
                                                            return new VideoCommentItemBinding((ConstraintLayout) rootView, badgeLayout, commentContent, commentInReview, commentMore, commentPinnedTag, commentPraise, commentReplyLine, commentReplyListLayout, commentUpdate, commentUserIcon, commentUserName, replyGreatGroup, replyGreatNum);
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
        // getResourceName resolves the failed id to its full resource name for the message; code
        // catching this failure must catch NullPointerException, the type thrown for a missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static VideoCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply the root's layout params without
        // adding the view; addView below does the attaching, which needs parent to be non-null.
        View view = inflater.inflate(ExploreResources.Layout2.exp_item_video_comment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VideoCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent-derived layout params and no attaching; the caller adds
        // getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }
}
