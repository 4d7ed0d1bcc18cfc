/*
 * Binds the exp_item_explore_card layout to a holder with nineteen typed child fields and its
 * ConstraintLayout root. Inflation goes through an inflate overload, which may attach the root to
 * a parent and then always passes the root to bind. bind resolves the children by ID, one after
 * another, and stops at the first one that is not found. It then converts that ID to a resource
 * name and throws a NullPointerException. The private constructor runs only after every lookup has
 * succeeded, so the fields of a returned holder are all set.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.explore.main.view.CardVideoFrameLayout;
import com.oplus.games.views.OPPraiseView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Bundles the views of one explore card. A caller keeps one instance per inflated card and reads
 * the fields directly instead of searching the tree again.
 */
public final class ExploreCardBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout commentGroup;

    /**
     * Barrier is a ConstraintLayout helper, but it has an ID in the layout like the other children
     * and is found and null-checked in the same way.
     */
    @NonNull
    public final Barrier expContentBarrier;

    @NonNull
    public final ImageView expVideoTag;

    @NonNull
    public final ImageView exploreCardArrow;

    @NonNull
    public final ConstraintLayout exploreCardBottomLayout;

    @NonNull
    public final RoundImageView exploreCardContentImg;

    @NonNull
    public final TextView exploreCardContentReadCount;

    @NonNull
    public final TextView exploreCardContentTitle;

    @NonNull
    public final RoundImageView exploreCardContentUploadIcon;

    @NonNull
    public final TextView exploreCardContentUploader;

    @NonNull
    public final RoundImageView exploreCardIcon;

    @NonNull
    public final TextView exploreCardTitle;

    @NonNull
    public final ConstraintLayout exploreCardTitleLayout;

    @NonNull
    public final Space exploreCardTitleSpace;

    @NonNull
    public final CardVideoFrameLayout exploreCardVideoFrame;

    @NonNull
    public final LinearLayout praiseGroup;

    @NonNull
    public final TextView replyGreatNum;

    @NonNull
    public final TextView replyNum;

    @NonNull
    public final OPPraiseView replyPraise;

    /**
     * The nineteen child parameters follow the order of the lookups in bind. Several share a type,
     * such as RoundImageView and TextView, so the compiler cannot catch a swapped pair. Keep the
     * order in step with bind whenever a view is added or removed.
     */
    private ExploreCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout commentGroup,
                               @NonNull Barrier expContentBarrier, @NonNull ImageView expVideoTag,
                               @NonNull ImageView exploreCardArrow,
                               @NonNull ConstraintLayout exploreCardBottomLayout,
                               @NonNull RoundImageView exploreCardContentImg,
                               @NonNull TextView exploreCardContentReadCount,
                               @NonNull TextView exploreCardContentTitle,
                               @NonNull RoundImageView exploreCardContentUploadIcon,
                               @NonNull TextView exploreCardContentUploader,
                               @NonNull RoundImageView exploreCardIcon,
                               @NonNull TextView exploreCardTitle,
                               @NonNull ConstraintLayout exploreCardTitleLayout,
                               @NonNull Space exploreCardTitleSpace,
                               @NonNull CardVideoFrameLayout exploreCardVideoFrame,
                               @NonNull LinearLayout praiseGroup, @NonNull TextView replyGreatNum,
                               @NonNull TextView replyNum, @NonNull OPPraiseView replyPraise) {
        this.root = rootView;
        this.commentGroup = commentGroup;
        this.expContentBarrier = expContentBarrier;
        this.expVideoTag = expVideoTag;
        this.exploreCardArrow = exploreCardArrow;
        this.exploreCardBottomLayout = exploreCardBottomLayout;
        this.exploreCardContentImg = exploreCardContentImg;
        this.exploreCardContentReadCount = exploreCardContentReadCount;
        this.exploreCardContentTitle = exploreCardContentTitle;
        this.exploreCardContentUploadIcon = exploreCardContentUploadIcon;
        this.exploreCardContentUploader = exploreCardContentUploader;
        this.exploreCardIcon = exploreCardIcon;
        this.exploreCardTitle = exploreCardTitle;
        this.exploreCardTitleLayout = exploreCardTitleLayout;
        this.exploreCardTitleSpace = exploreCardTitleSpace;
        this.exploreCardVideoFrame = exploreCardVideoFrame;
        this.praiseGroup = praiseGroup;
        this.replyGreatNum = replyGreatNum;
        this.replyNum = replyNum;
        this.replyPraise = replyPraise;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind, typed as ConstraintLayout so callers can use
        // constraint-specific APIs without casting.
        return root;
    }

    @NonNull
    public static ExploreCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no container and no attachment, so the card root is detached and has no layout
        // params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExploreCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater so the root gets layout params matching it.
        // Attachment is turned off here, because attaching through the inflater would return the
        // parent instead of the card root.
        View root = inflater.inflate(ExploreResources.Layout.exp_item_explore_card, parent, false);
        // Attachment is done by hand after inflation. A true value with a null parent would throw
        // a NullPointerException on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so a missing child raises the error with the root
        // already inside the parent.
        return bind(root);
    }

    @NonNull
    public static ExploreCardBinding bind(@NonNull View rootView) {
        // id holds the last looked-up ID so a missing view can be named in the error.
        int id;
        // On the first null lookup, control leaves this labelled block and skips the constructor
        // call at its end. Any lookups after that one are not attempted.
        missingId: {
            id = ExploreResources.Id.comment_group;
            LinearLayout commentGroup = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (commentGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.exp_content_barrier;
            Barrier expContentBarrier = (Barrier) ViewFinder.findChildView(rootView, id);
            if (expContentBarrier == null) {
                break missingId;
            }

            id = ExploreResources.Id.exp_video_tag;
            ImageView expVideoTag = (ImageView) ViewFinder.findChildView(rootView, id);
            if (expVideoTag == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_arrow;
            ImageView exploreCardArrow = (ImageView) ViewFinder.findChildView(rootView, id);
            if (exploreCardArrow == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_bottom_layout;
            // The card holds nested ConstraintLayouts. The lookup returns whichever view carries
            // this ID under rootView, and the cast requires it to be a ConstraintLayout.
            ConstraintLayout exploreCardBottomLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (exploreCardBottomLayout == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_content_img;
            RoundImageView exploreCardContentImg = (RoundImageView) ViewFinder.findChildView(rootView, id);
            if (exploreCardContentImg == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_content_read_count;
            TextView exploreCardContentReadCount = (TextView) ViewFinder.findChildView(rootView, id);
            if (exploreCardContentReadCount == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_content_title;
            TextView exploreCardContentTitle = (TextView) ViewFinder.findChildView(rootView, id);
            if (exploreCardContentTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_content_upload_icon;
            RoundImageView exploreCardContentUploadIcon = (RoundImageView) ViewFinder.findChildView(rootView, id);
            if (exploreCardContentUploadIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_content_uploader;
            TextView exploreCardContentUploader = (TextView) ViewFinder.findChildView(rootView, id);
            if (exploreCardContentUploader == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_icon;
            RoundImageView exploreCardIcon = (RoundImageView) ViewFinder.findChildView(rootView, id);
            if (exploreCardIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_title;
            TextView exploreCardTitle = (TextView) ViewFinder.findChildView(rootView, id);
            if (exploreCardTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_title_layout;
            ConstraintLayout exploreCardTitleLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (exploreCardTitleLayout == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_title_space;
            Space exploreCardTitleSpace = (Space) ViewFinder.findChildView(rootView, id);
            if (exploreCardTitleSpace == null) {
                break missingId;
            }

            id = ExploreResources.Id.explore_card_video_frame;
            // CardVideoFrameLayout is a custom container. The cast fails with a ClassCastException
            // if the layout puts a different class under this ID, which happens before any null
            // check.
            CardVideoFrameLayout exploreCardVideoFrame = (CardVideoFrameLayout) ViewFinder.findChildView(rootView, id);
            if (exploreCardVideoFrame == null) {
                break missingId;
            }

            id = ExploreResources.Id.praise_group;
            LinearLayout praiseGroup = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (praiseGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.reply_great_num;
            TextView replyGreatNum = (TextView) ViewFinder.findChildView(rootView, id);
            if (replyGreatNum == null) {
                break missingId;
            }

            id = ExploreResources.Id.reply_num;
            TextView replyNum = (TextView) ViewFinder.findChildView(rootView, id);
            if (replyNum == null) {
                break missingId;
            }

            id = ExploreResources.Id.reply_praise;
            // This is the last lookup. If reply_praise is the only missing view, the eighteen
            // earlier views were found, and the error names reply_praise.
            OPPraiseView replyPraise = (OPPraiseView) ViewFinder.findChildView(rootView, id);
            if (replyPraise == null) {
                break missingId;
            }

            // Only reached with all nineteen children non-null. The root is cast last, so a
            // non-ConstraintLayout root fails with a ClassCastException here.
            return new ExploreCardBinding((ConstraintLayout) rootView, commentGroup,
                    expContentBarrier, expVideoTag, exploreCardArrow, exploreCardBottomLayout,
                    exploreCardContentImg, exploreCardContentReadCount, exploreCardContentTitle,
                    exploreCardContentUploadIcon, exploreCardContentUploader, exploreCardIcon,
                    exploreCardTitle, exploreCardTitleLayout, exploreCardTitleSpace,
                    exploreCardVideoFrame, praiseGroup, replyGreatNum, replyNum, replyPraise);
        }
        // getResourceName turns the numeric ID held in id into a readable name for the message, so
        // a missing view can be identified without looking up the ID number by hand.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
