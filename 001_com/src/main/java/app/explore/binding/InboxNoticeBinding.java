/*
 * Holds typed references to every view of the inbox notice item layout, built either from a fresh
 * inflation or from an existing item view. bind checks eight required children in a fixed order
 * inside a labeled block. It returns the binding only when every lookup succeeds. Several fields
 * share the MirrorTextView or RoundImageView type, so they differ only by the id each was found
 * under.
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

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class InboxNoticeBinding implements ViewBindingHolder {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final MirrorTextView inboxInteractContent;

	@NonNull
	public final MirrorTextView inboxInteractMsgScheme;

	@NonNull
	public final MirrorTextView inboxInteractQuoteContent;

	@NonNull
	public final MirrorTextView inboxInteractTime;

	/**
	 * A ConstraintLayout Barrier is a layout helper, but here it is looked up and held like the
	 * visible children. Its absence fails the bind just as a missing text view does.
	 */
	@NonNull
	public final Barrier inboxNoticeBarrier;

	@NonNull
	public final MirrorTextView inboxNoticeContent;

	@NonNull
	public final RoundImageView inboxNoticeIcon;

	@NonNull
	public final RoundImageView inboxNoticeRedDot;

	private InboxNoticeBinding(@NonNull ConstraintLayout rootView,
			@NonNull MirrorTextView inboxInteractContent,
			@NonNull MirrorTextView inboxInteractMsgScheme,
			@NonNull MirrorTextView inboxInteractQuoteContent,
			@NonNull MirrorTextView inboxInteractTime, @NonNull Barrier inboxNoticeBarrier,
			@NonNull MirrorTextView inboxNoticeContent, @NonNull RoundImageView inboxNoticeIcon,
			@NonNull RoundImageView inboxNoticeRedDot) {
		this.rootView = rootView;
		this.inboxInteractContent = inboxInteractContent;
		this.inboxInteractMsgScheme = inboxInteractMsgScheme;
		this.inboxInteractQuoteContent = inboxInteractQuoteContent;
		this.inboxInteractTime = inboxInteractTime;
		this.inboxNoticeBarrier = inboxNoticeBarrier;
		this.inboxNoticeContent = inboxNoticeContent;
		this.inboxNoticeIcon = inboxNoticeIcon;
		this.inboxNoticeRedDot = inboxNoticeRedDot;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static InboxNoticeBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block replaces nested ifs: any break skips past the return to the throw,
		// with id left at the lookup that failed. If inbox_interact_time is the first missing
		// view, the message names that id even if later views are missing too.
		missingId: {
			id = ExploreResources.Id.inbox_interact_content;
			MirrorTextView inboxInteractContent = ViewFinder.findChildView(rootView, id);
			if (inboxInteractContent == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_interact_msg_scheme;
			MirrorTextView inboxInteractMsgScheme = ViewFinder.findChildView(rootView, id);
			if (inboxInteractMsgScheme == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_interact_quote_content;
			MirrorTextView inboxInteractQuoteContent = ViewFinder.findChildView(rootView, id);
			if (inboxInteractQuoteContent == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_interact_time;
			MirrorTextView inboxInteractTime = ViewFinder.findChildView(rootView, id);
			if (inboxInteractTime == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_notice_barrier;
			Barrier inboxNoticeBarrier = ViewFinder.findChildView(rootView, id);
			if (inboxNoticeBarrier == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_notice_content;
			MirrorTextView inboxNoticeContent = ViewFinder.findChildView(rootView, id);
			if (inboxNoticeContent == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_notice_icon;
			RoundImageView inboxNoticeIcon = ViewFinder.findChildView(rootView, id);
			if (inboxNoticeIcon == null) {
				break missingId;
			}

			id = ExploreResources.Id.inbox_notice_red_dot;
			RoundImageView inboxNoticeRedDot = ViewFinder.findChildView(rootView, id);
			if (inboxNoticeRedDot == null) {
				break missingId;
			}

			// Reached only when all eight lookups were non-null; the cast needs a ConstraintLayout
			// root.
			return new InboxNoticeBinding((ConstraintLayout) rootView, inboxInteractContent,
					inboxInteractMsgScheme, inboxInteractQuoteContent, inboxInteractTime,
					inboxNoticeBarrier, inboxNoticeContent, inboxNoticeIcon, inboxNoticeRedDot);
		}
		// Only reached after a break, so id here is always the id of a lookup that returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static InboxNoticeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static InboxNoticeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated with the final flag false; the addView below gives the same attachment while
		// the method keeps the inflated item root to pass to bind.
		View root = inflater.inflate(ExploreResources.Layout2.exp_item_inbox_notice, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
