/*
 * Binds the inbox notify item layout: two RoundImageViews for the checkbox and icon, and two text
 * views for the message content and its time. bind uses the same labeled-block lookup as the inbox
 * notice binding. It checks the views in the order checkbox, icon, content, time and throws on the
 * first one missing.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class InboxNotifyBinding implements ViewBindingHolder {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final RoundImageView inboxCheckbox;

	@NonNull
	public final RoundImageView inboxIcon;

	@NonNull
	public final TextView inboxMessageContent;

	@NonNull
	public final TextView inboxMessageTime;

	private InboxNotifyBinding(@NonNull ConstraintLayout rootView,
			@NonNull RoundImageView inboxCheckbox, @NonNull RoundImageView inboxIcon,
			@NonNull TextView inboxMessageContent, @NonNull TextView inboxMessageTime) {
		this.rootView = rootView;
		this.inboxCheckbox = inboxCheckbox;
		this.inboxIcon = inboxIcon;
		this.inboxMessageContent = inboxMessageContent;
		this.inboxMessageTime = inboxMessageTime;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static InboxNotifyBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Each id is stored before its lookup, so a break below leaves the failing id for the
			// message.
			id = ExploreResources.Id.inbox_checkbox;
			RoundImageView inboxCheckbox = ViewFinder.findChildView(rootView, id);
			if (inboxCheckbox == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_icon;
			RoundImageView inboxIcon = ViewFinder.findChildView(rootView, id);
			if (inboxIcon == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_message_content;
			TextView inboxMessageContent = ViewFinder.findChildView(rootView, id);
			if (inboxMessageContent == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_message_time;
			TextView inboxMessageTime = ViewFinder.findChildView(rootView, id);
			if (inboxMessageTime == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout; the cast is done only after all four children
			// were found.
			return new InboxNotifyBinding((ConstraintLayout) rootView, inboxCheckbox, inboxIcon,
					inboxMessageContent, inboxMessageTime);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static InboxNotifyBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent given, the inflater has no container to turn the root's layout_
		// attributes into layout params, so the root carries none until it is added somewhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static InboxNotifyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(ExploreResources.Layout2.exp_item_inbox_notify, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
