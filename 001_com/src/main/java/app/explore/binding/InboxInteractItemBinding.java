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

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * Holds the inbox interaction item views; nine children, including a Barrier, are all required, so
 * each must carry its id in exp_item_inbox_interact.
 */
public final class InboxInteractItemBinding implements c_2 {
    @m0_2
    private final ConstraintLayout root;

    @m0_2
    public final BadgeItemLayout badgeInteractLayout;

    @m0_2
    public final Barrier inboxInteractBarrier;

    @m0_2
    public final MirrorTextView inboxInteractContent;

    @m0_2
    public final RoundImageView inboxInteractIcon;

    @m0_2
    public final MirrorTextView inboxInteractMsgScheme;

    @m0_2
    public final MirrorTextView inboxInteractName;

    @m0_2
    public final MirrorTextView inboxInteractQuoteContent;

    @m0_2
    public final RoundImageView inboxInteractRedDot;

    @m0_2
    public final MirrorTextView inboxInteractTime;

    private InboxInteractItemBinding(@m0_2 final ConstraintLayout rootView, @m0_2 final BadgeItemLayout badgeInteractLayout, @m0_2 final Barrier inboxInteractBarrier, @m0_2 final MirrorTextView inboxInteractContent, @m0_2 final RoundImageView inboxInteractIcon, @m0_2 final MirrorTextView inboxInteractMsgScheme, @m0_2 final MirrorTextView inboxInteractName, @m0_2 final MirrorTextView inboxInteractQuoteContent, @m0_2 final RoundImageView inboxInteractRedDot, @m0_2 final MirrorTextView inboxInteractTime) {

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
    @m0_2
    public static InboxInteractItemBinding bind(@m0_2 final View rootView) {
        int id;
        // The id variable is overwritten before each lookup so that, when a check fails, it names
        // exactly the view that was absent.
        missingId: {
        // The root is not searched by these lookups' result, and a missing badge layout stops
        // binding before any of the later views is looked up.
        id = ExploreResources.Id.badge_interact_layout;
        final BadgeItemLayout badgeInteractLayoutView = (BadgeItemLayout) d_2.a(rootView, id);
        if (null == badgeInteractLayoutView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_barrier;
        // A Barrier is a helper that draws nothing, yet it is still required here; removing it
        // from the layout makes bind throw.
        final Barrier inboxInteractBarrierView = (Barrier) d_2.a(rootView, id);
        if (null == inboxInteractBarrierView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_content;
        final MirrorTextView inboxInteractContentView = (MirrorTextView) d_2.a(rootView, id);
        if (null == inboxInteractContentView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_icon;
        final RoundImageView inboxInteractIconView = (RoundImageView) d_2.a(rootView, id);
        if (null == inboxInteractIconView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_msg_scheme;
        final MirrorTextView inboxInteractMsgSchemeView = (MirrorTextView) d_2.a(rootView, id);
        if (null == inboxInteractMsgSchemeView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_name;
        final MirrorTextView inboxInteractNameView = (MirrorTextView) d_2.a(rootView, id);
        if (null == inboxInteractNameView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_quote_content;
        final MirrorTextView inboxInteractQuoteContentView = (MirrorTextView) d_2.a(rootView, id);
        if (null == inboxInteractQuoteContentView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_red_dot;
        final RoundImageView inboxInteractRedDotView = (RoundImageView) d_2.a(rootView, id);
        if (null == inboxInteractRedDotView) {
            break missingId;
        }

        id = ExploreResources.Id.inbox_interact_time;
        final MirrorTextView inboxInteractTimeView = (MirrorTextView) d_2.a(rootView, id);
        if (null == inboxInteractTimeView) {
            break missingId;
        }

        // The root is cast without a check; a layout whose root is not a ConstraintLayout fails
        // here with ClassCastException rather than the missing-view error.
        return new InboxInteractItemBinding((ConstraintLayout) rootView, badgeInteractLayoutView, inboxInteractBarrierView, inboxInteractContentView, inboxInteractIconView, inboxInteractMsgSchemeView, inboxInteractNameView, inboxInteractQuoteContentView, inboxInteractRedDotView, inboxInteractTimeView);
        }

        // Only reached by a break; the message carries the resource name, for example the name of
        // the first absent view in declaration order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @m0_2
    public static InboxInteractItemBinding inflate(@m0_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @m0_2
    public static InboxInteractItemBinding inflateWithParent(@m0_2 final LayoutInflater inflater, @o0_2 final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached so the caller decides whether to attach, which item lists rely on when
        // they add the view themselves.
        final View root = inflater.inflate(ExploreResources.Layout2.exp_item_inbox_interact, parent, false);
        // A null parent together with true here throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
