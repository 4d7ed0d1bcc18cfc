/*
 * Binds one inbox interaction row under a ConstraintLayout root. The row has an icon and a red dot
 * image, a badge layout, a barrier, and text views for the name, time, content, quoted content and
 * message scheme. bind resolves the nine children in a fixed sequence and stops at the first
 * absent one, reporting its resource name. It builds the holder only after every lookup succeeds.
 * inflate and inflateWithParent inflate the interaction item layout and pass the root to bind, so
 * every holder passes the same checks.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.MirrorTextView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.usercenter.badge.BadgeItemLayout;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class InboxInteractItemBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final BadgeItemLayout badgeInteractLayout;

    /**
     * The Barrier is a ConstraintLayout helper that draws nothing, yet it is required as strictly
     * as the visible views; a layout without it fails in bind.
     */
    @NonNull
    public final Barrier inboxInteractBarrier;

    @NonNull
    public final MirrorTextView inboxInteractContent;

    @NonNull
    public final RoundImageView inboxInteractIcon;

    @NonNull
    public final MirrorTextView inboxInteractMsgScheme;

    @NonNull
    public final MirrorTextView inboxInteractName;

    @NonNull
    public final MirrorTextView inboxInteractQuoteContent;

    @NonNull
    public final RoundImageView inboxInteractRedDot;

    @NonNull
    public final MirrorTextView inboxInteractTime;

    private InboxInteractItemBinding(@NonNull final ConstraintLayout rootView, @NonNull final BadgeItemLayout badgeInteractLayout, @NonNull final Barrier inboxInteractBarrier, @NonNull final MirrorTextView inboxInteractContent, @NonNull final RoundImageView inboxInteractIcon, @NonNull final MirrorTextView inboxInteractMsgScheme, @NonNull final MirrorTextView inboxInteractName, @NonNull final MirrorTextView inboxInteractQuoteContent, @NonNull final RoundImageView inboxInteractRedDot, @NonNull final MirrorTextView inboxInteractTime) {

        this.root = rootView;
        this.badgeInteractLayout = badgeInteractLayout;
        this.inboxInteractBarrier = inboxInteractBarrier;
        this.inboxInteractContent = inboxInteractContent;
        this.inboxInteractIcon = inboxInteractIcon;
        this.inboxInteractMsgScheme = inboxInteractMsgScheme;
        this.inboxInteractName = inboxInteractName;
        this.inboxInteractQuoteContent = inboxInteractQuoteContent;
        this.inboxInteractRedDot = inboxInteractRedDot;
        this.inboxInteractTime = inboxInteractTime;
    }
    @NonNull
    public static InboxInteractItemBinding bind(@NonNull final View rootView) {
        int id;
        // Nine lookups share one id variable and one exit, so any break leaves id at the view that
        // just failed. For example, if the first six views resolve but
        // inbox_interact_quote_content does not, the message names that id and the red dot and
        // time are never searched.
        missingId: {
        id = ExploreResources.Id.badge_interact_layout;
        final BadgeItemLayout badgeInteractLayoutView = (BadgeItemLayout) ViewFinder.findChildView(rootView, id);
        if (null == badgeInteractLayoutView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_barrier;
        final Barrier inboxInteractBarrierView = (Barrier) ViewFinder.findChildView(rootView, id);
        if (null == inboxInteractBarrierView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_content;
        // Five of the fields are MirrorTextView. Each cast throws ClassCastException if a view of
        // another type carries the id, which is a different failure from the missing-view
        // exception below.
        final MirrorTextView inboxInteractContentView = (MirrorTextView) ViewFinder.findChildView(rootView, id);
        if (null == inboxInteractContentView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_icon;
        final RoundImageView inboxInteractIconView = (RoundImageView) ViewFinder.findChildView(rootView, id);
        if (null == inboxInteractIconView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_msg_scheme;
        final MirrorTextView inboxInteractMsgSchemeView = (MirrorTextView) ViewFinder.findChildView(rootView, id);
        if (null == inboxInteractMsgSchemeView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_name;
        final MirrorTextView inboxInteractNameView = (MirrorTextView) ViewFinder.findChildView(rootView, id);
        if (null == inboxInteractNameView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_quote_content;
        final MirrorTextView inboxInteractQuoteContentView = (MirrorTextView) ViewFinder.findChildView(rootView, id);
        if (null == inboxInteractQuoteContentView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_red_dot;
        final RoundImageView inboxInteractRedDotView = (RoundImageView) ViewFinder.findChildView(rootView, id);
        if (null == inboxInteractRedDotView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_time;
        final MirrorTextView inboxInteractTimeView = (MirrorTextView) ViewFinder.findChildView(rootView, id);
        if (null == inboxInteractTimeView) {
            break missingId;
        }

        // Arguments follow the constructor's order, which matches the lookup order. Swapping two
        // views of the same type here, such as name and time, would still compile but bind each to
        // the wrong field.
        return new InboxInteractItemBinding((ConstraintLayout) rootView, badgeInteractLayoutView, inboxInteractBarrierView, inboxInteractContentView, inboxInteractIconView, inboxInteractMsgSchemeView, inboxInteractNameView, inboxInteractQuoteContentView, inboxInteractRedDotView, inboxInteractTimeView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to handle it, and a missing
        // view surfaces as soon as bind runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static InboxInteractItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static InboxInteractItemBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // When attachToParent is false, a non-null parent only shapes the root's layout params,
        // and adding the row is left to the caller.
        final View root = inflater.inflate(ExploreResources.Layout2.exp_item_inbox_interact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
