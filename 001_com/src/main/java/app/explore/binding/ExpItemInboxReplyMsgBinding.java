/*
 * Binds the exp_item_inbox_reply_msg layout, rooted in a ConstraintLayout, to seven typed child
 * views. inflate forwards to inflateWithParent without a parent. inflateWithParent inflates the
 * tree detached, optionally appends the root to the parent, and calls bind. bind checks the seven
 * ids in turn, nesting each lookup under the previous success, and either builds the holder or
 * throws a NullPointerException naming the first missing id. Four fields are MirrorTextView and
 * two are RoundImageView, so the layout must declare those classes under the matching ids.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.MirrorTextView;
import com.oplus.common.view.RoundImageView;

import com.oplus.games.explore.ExploreResources;

public final class ExpItemInboxReplyMsgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox inboxReplyCb;

    @NonNull
    public final MirrorTextView inboxReplyContent;

    @NonNull
    public final RoundImageView inboxReplyIcon;

    @NonNull
    public final MirrorTextView inboxReplyNameSidebar;

    @NonNull
    public final MirrorTextView inboxReplyQuoteContent;

    @NonNull
    public final RoundImageView inboxReplyRedDot;

    @NonNull
    public final MirrorTextView inboxReplyTime;

    /**
     * Private, so callers cannot build an instance with null views; bind is the only caller.
     */
    private ExpItemInboxReplyMsgBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox inboxReplyCb, @NonNull MirrorTextView inboxReplyContent,
            @NonNull RoundImageView inboxReplyIcon,
            @NonNull MirrorTextView inboxReplyNameSidebar,
            @NonNull MirrorTextView inboxReplyQuoteContent,
            @NonNull RoundImageView inboxReplyRedDot, @NonNull MirrorTextView inboxReplyTime) {
        this.rootView = rootView;
        this.inboxReplyCb = inboxReplyCb;
        this.inboxReplyContent = inboxReplyContent;
        this.inboxReplyIcon = inboxReplyIcon;
        this.inboxReplyNameSidebar = inboxReplyNameSidebar;
        this.inboxReplyQuoteContent = inboxReplyQuoteContent;
        this.inboxReplyRedDot = inboxReplyRedDot;
        this.inboxReplyTime = inboxReplyTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpItemInboxReplyMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithParent(inflater, null, false): a detached root with no parent layout
        // params.
        return ExpItemInboxReplyMsgBinding.inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ExpItemInboxReplyMsgBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so the inflated root is the value bound
        // below. A true flag needs a non-null parent.
        View root = inflater.inflate(ExploreResources.Layout2.exp_item_inbox_reply_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ExpItemInboxReplyMsgBinding.bind(root);
    }

    @NonNull
    public static ExpItemInboxReplyMsgBinding bind(@NonNull View rootView) {
        // The last id tried; it is read only on the failure path.
        int viewId;
        viewId = ExploreResources.Id.inbox_reply_cb;
        // A view that is present under the id but has an incompatible class fails with
        // ClassCastException at this cast.
        CheckBox inboxReplyCb = (CheckBox) ViewBindings.findChildViewById(rootView, viewId);
        if (inboxReplyCb != null) {
            viewId = ExploreResources.Id.inbox_reply_content;
            MirrorTextView inboxReplyContent = (MirrorTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (inboxReplyContent != null) {
                viewId = ExploreResources.Id.inbox_reply_icon;
                RoundImageView inboxReplyIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (inboxReplyIcon != null) {
                    viewId = ExploreResources.Id.inbox_reply_name_sidebar;
                    MirrorTextView inboxReplyNameSidebar = (MirrorTextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (inboxReplyNameSidebar != null) {
                        viewId = ExploreResources.Id.inbox_reply_quote_content;
                        MirrorTextView inboxReplyQuoteContent = (MirrorTextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (inboxReplyQuoteContent != null) {
                            viewId = ExploreResources.Id.inbox_reply_red_dot;
                            RoundImageView inboxReplyRedDot = (RoundImageView) ViewBindings.findChildViewById(rootView, viewId);
                            if (inboxReplyRedDot != null) {
                                viewId = ExploreResources.Id.inbox_reply_time;
                                MirrorTextView inboxReplyTime = (MirrorTextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (inboxReplyTime != null) {
                                    // The root is cast only after the seven lookups succeed, so a
                                    // root that is not a ConstraintLayout fails only here.
                                    return new ExpItemInboxReplyMsgBinding((ConstraintLayout) rootView,
                                            inboxReplyCb, inboxReplyContent, inboxReplyIcon,
                                            inboxReplyNameSidebar, inboxReplyQuoteContent, inboxReplyRedDot,
                                            inboxReplyTime);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if inbox_reply_icon is missing, the third check fails with viewId on
        // inbox_reply_icon. The message quotes its full resource name, and the later four ids are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
