/*
 * Wraps the base inbox message item layout in a typed view holder with five required children: a
 * round icon and four text views. bind finds the children in a fixed order and throws a
 * NullPointerException naming the first id not found. The inflate overloads create the layout and
 * hand the view to bind, so inflated and existing views pass the same checks. The root is only
 * kept for getRoot.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

public final class InboxMessageBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Filled from the inbox_icon lookup. It is the first child checked, so its absence is reported
     * before any text view is searched.
     */
    @androidx.annotation.NonNull
    public final RoundImageView inboxIcon;

    /**
     * The four text fields come from inbox_message_content, inbox_message_num, inbox_message_time
     * and inbox_message_title. All are TextView, so a swap between them compiles but shows the
     * wrong text in each.
     */
    @androidx.annotation.NonNull
    public final TextView messageContentText;

    @androidx.annotation.NonNull
    public final TextView messageNumText;

    @androidx.annotation.NonNull
    public final TextView messageTimeText;

    @androidx.annotation.NonNull
    public final TextView messageTitleText;

    /**
     * Only stores references in parameter order. It is private and reached only from bind once all
     * five lookups have succeeded.
     */
    private InboxMessageBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull RoundImageView inboxIcon, @androidx.annotation.NonNull TextView inboxMessageContent,
            @androidx.annotation.NonNull TextView inboxMessageNum, @androidx.annotation.NonNull TextView inboxMessageTime,
            @androidx.annotation.NonNull TextView inboxMessageTitle) {
        this.root = rootView;
        this.inboxIcon = inboxIcon;
        this.messageContentText = inboxMessageContent;
        this.messageNumText = inboxMessageNum;
        this.messageTimeText = inboxMessageTime;
        this.messageTitleText = inboxMessageTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static InboxMessageBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Each step overwrites id before searching, and the first null ends the block. If both
            // inbox_message_num and inbox_message_title are missing, only inbox_message_num is
            // reported.
            id = ExploreResources.Id.inbox_icon;
            // The result is cast to the declared type on assignment. A view with this id that is
            // not a RoundImageView throws ClassCastException instead of taking the break.
            RoundImageView inboxIcon = ViewBindings.findChildViewById(rootView, id);
            if (inboxIcon == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_message_content;
            TextView inboxMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageContent == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_message_num;
            TextView inboxMessageNum = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageNum == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_message_time;
            TextView inboxMessageTime = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageTime == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_message_title;
            TextView inboxMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageTitle == null) {
                break missingId;
            }

            // The root is cast only here. A non-ConstraintLayout root with all five children
            // throws ClassCastException rather than the missing-view exception.
            return new InboxMessageBinding((ConstraintLayout) rootView, inboxIcon, inboxMessageContent, inboxMessageNum, inboxMessageTime, inboxMessageTitle);
        }
        // For example, if inbox_message_time is absent, id still holds inbox_message_time, and its
        // resource name ends the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public static InboxMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, no parent layout params are applied during inflation, and the caller
        // attaches the view later.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InboxMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params. Attaching is
        // done by the check below, so the view is added at most once.
        View root = inflater.inflate(ExploreResources.Layout2
                .exp_item_inbox_message_base, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
