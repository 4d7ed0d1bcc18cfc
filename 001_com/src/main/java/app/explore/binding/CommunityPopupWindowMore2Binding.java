/*
 * Wraps the root card of the community popup layout together with the one RecyclerView inside it.
 * Either inflate the layout through inflate, which then calls bind, or call bind on a view already
 * inflated from that layout. Both paths fail with a NullPointerException if the list view is
 * absent.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class CommunityPopupWindowMore2Binding implements ViewBindingHolder {
	@NonNull
	private final CardView rootView;

	@NonNull
	public final RecyclerView expCommunityPopupWindowMore2RecyclerView;

	private CommunityPopupWindowMore2Binding(@NonNull CardView rootView,
			@NonNull RecyclerView expCommunityPopupWindowMore2RecyclerView) {
		this.rootView = rootView;
		this.expCommunityPopupWindowMore2RecyclerView = expCommunityPopupWindowMore2RecyclerView;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return this.rootView;
	}

	@NonNull
	public static CommunityPopupWindowMore2Binding bind(@NonNull View rootView) {
		int resId;
		resId = ExploreResources.Id.exp_community_popup_window_more2_recyclerView;
		// Only one child is required, so a null result leaves resId pointing at the list id and
		// the thrown message names it.
		RecyclerView expCommunityPopupWindowMore2RecyclerView = ViewFinder.findChildView(rootView,
				resId);
		if (expCommunityPopupWindowMore2RecyclerView != null) {
			return new CommunityPopupWindowMore2Binding((CardView) rootView,
					expCommunityPopupWindowMore2RecyclerView);
		}
		String missingId = rootView.getResources().getResourceName(resId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static CommunityPopupWindowMore2Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CommunityPopupWindowMore2Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with the final flag false while still passing parent lets the root get layout
		// params from parent without being added; it is added by hand below. A true attachToParent
		// with a null parent throws NullPointerException at addView.
		View root = inflater.inflate(ExploreResources.Layout2.exp_community_popup_window_more2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
