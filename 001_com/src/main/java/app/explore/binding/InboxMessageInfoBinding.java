/*
 * Binds the exp_item_inbox_message_info layout with a ConstraintLayout root and ten typed child
 * views, including a Barrier and a Group. Both inflate overloads end in bind, which checks the ids
 * one at a time in fixed order. The first missing view stops binding with a NullPointerException
 * naming its id; otherwise the private constructor stores all ten references, so no field of a
 * returned binding is null.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import annotation.NonNull;
import annotation.Nullable;

public final class InboxMessageInfoBinding implements ViewBindingHolder {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RoundImageView inboxBanner;

    /**
     * A ConstraintLayout Barrier, looked up like any child; the binding only holds it and does not
     * change its referenced views.
     */
    @NonNull
    public final Barrier inboxBarrier;

    @NonNull
    public final TextView inboxContent;

    @NonNull
    public final ImageView inboxIcon;

    @NonNull
    public final TextView inboxMore;

    @NonNull
    public final ImageView inboxQuoteEnd;

    @NonNull
    public final ImageView inboxQuoteStart;

    @NonNull
    public final TextView inboxReferContent;

    /**
     * A ConstraintLayout Group; setting its visibility applies to the views it references in the
     * layout, which lets callers show or hide those views together.
     */
    @NonNull
    public final Group inboxReferGroup;

    @NonNull
    public final TextView inboxTime;

    /**
     * Called only from bind once all ten views have been found; stores each reference unchanged.
     */
    private InboxMessageInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView inboxBanner, @NonNull Barrier inboxBarrier,
            @NonNull TextView inboxContent, @NonNull ImageView inboxIcon,
            @NonNull TextView inboxMore, @NonNull ImageView inboxQuoteEnd,
            @NonNull ImageView inboxQuoteStart, @NonNull TextView inboxReferContent,
            @NonNull Group inboxReferGroup, @NonNull TextView inboxTime) {
        this.root = rootView;
        this.inboxBanner = inboxBanner;
        this.inboxBarrier = inboxBarrier;
        this.inboxContent = inboxContent;
        this.inboxIcon = inboxIcon;
        this.inboxMore = inboxMore;
        this.inboxQuoteEnd = inboxQuoteEnd;
        this.inboxQuoteStart = inboxQuoteStart;
        this.inboxReferContent = inboxReferContent;
        this.inboxReferGroup = inboxReferGroup;
        this.inboxTime = inboxTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static InboxMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies LayoutParams during inflation; the explicit addView
     * below requires a non-null parent when attachToParent is true.
     */
    @NonNull
    public static InboxMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ExploreResources.Layout.exp_item_inbox_message_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks inbox_banner first and inbox_time last; if inbox_more is missing, four lookups have
     * succeeded and the error names inbox_more, with the later five never tried.
     */
    @NonNull
    public static InboxMessageInfoBinding bind(@NonNull View rootView) {

        int id = ExploreResources.Id.inbox_banner;
        missingId: {
            RoundImageView inboxBanner = ViewFinder.findChildView(rootView, id);
            if (inboxBanner == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_barrier;
            Barrier inboxBarrier = ViewFinder.findChildView(rootView, id);
            if (inboxBarrier == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_content;
            TextView inboxContent = ViewFinder.findChildView(rootView, id);
            if (inboxContent == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_icon;
            ImageView inboxIcon = ViewFinder.findChildView(rootView, id);
            if (inboxIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_more;
            TextView inboxMore = ViewFinder.findChildView(rootView, id);
            if (inboxMore == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_quote_end;
            ImageView inboxQuoteEnd = ViewFinder.findChildView(rootView, id);
            if (inboxQuoteEnd == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_quote_start;
            ImageView inboxQuoteStart = ViewFinder.findChildView(rootView, id);
            if (inboxQuoteStart == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_refer_content;
            TextView inboxReferContent = ViewFinder.findChildView(rootView, id);
            if (inboxReferContent == null) {
                break missingId;
            }

            // The Group must exist as a view in the layout under this id, or binding fails here
            // like any other missing child.
            id = ExploreResources.Id.inbox_refer_group;
            Group inboxReferGroup = ViewFinder.findChildView(rootView, id);
            if (inboxReferGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_time;
            TextView inboxTime = ViewFinder.findChildView(rootView, id);
            if (inboxTime == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new InboxMessageInfoBinding((ConstraintLayout) rootView, inboxBanner, inboxBarrier,
                    inboxContent, inboxIcon, inboxMore, inboxQuoteEnd, inboxQuoteStart,
                    inboxReferContent, inboxReferGroup, inboxTime);
        }
        // id still holds the last value assigned before the break, which is the missing view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
