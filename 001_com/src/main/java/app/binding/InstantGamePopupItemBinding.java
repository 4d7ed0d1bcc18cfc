/*
 * Holds typed references to the four child views of the instant-game popup item layout, inflated
 * from AppResources.Layout2.instant_game_popup_item_grid_app_arrow_down. inflate creates the tree
 * and passes its root to bind. bind looks up each view by id, in order, and returns a holder only
 * when all four are found; otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.widget.IndicatorLayout;

public final class InstantGamePopupItemBinding implements ViewBindingHolder {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final LinearLayout hideInstantGamesLayout;

	/**
	 * Although named popupRoot, this is the FrameLayout found under the layout_popup_root id, not
	 * the LinearLayout returned by getRoot.
	 */
	@NonNull
	public final FrameLayout popupRoot;

	@NonNull
	public final IndicatorLayout roundRectLayout;

	@NonNull
	public final TextView hideInstantGamesText;

	/**
	 * Private so instances come only from bind, after all four views are checked.
	 */
	private InstantGamePopupItemBinding(@NonNull LinearLayout rootView,
			@NonNull LinearLayout layoutPopupHideInstantGames,
			@NonNull FrameLayout layoutPopupRoot, @NonNull IndicatorLayout layoutRoundRect,
			@NonNull TextView tvHideInstantGames) {
		this.root = rootView;
		this.hideInstantGamesLayout = layoutPopupHideInstantGames;
		this.popupRoot = layoutPopupRoot;
		this.roundRectLayout = layoutRoundRect;
		this.hideInstantGamesText = tvHideInstantGames;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static InstantGamePopupItemBinding bind(@NonNull View rootView) {
		int id;
		// id is set before each lookup, so a null result that exits this block leaves that id for
		// the message. If only tv_hide_instant_games is absent, the message names it after three
		// successful lookups.
		missingId: {
			id = AppResources.Id.layout_popup_hide_instant_games;
			final LinearLayout hideInstantGamesLayout;
			final LinearLayout view1 = ViewFinder.findChildView(rootView, id);
			if (view1 == null)
				break missingId;
			hideInstantGamesLayout = view1;

			id = AppResources.Id.layout_popup_root;
			final FrameLayout popupRoot;
			final FrameLayout view2 = ViewFinder.findChildView(rootView, id);
			if (view2 == null)
				break missingId;
			popupRoot = view2;

			id = AppResources.Id.layout_round_rect;
			final IndicatorLayout roundRectLayout;
			final IndicatorLayout view3 = ViewFinder.findChildView(rootView, id);
			if (view3 == null)
				break missingId;
			roundRectLayout = view3;

			id = AppResources.Id.tv_hide_instant_games;
			final TextView hideInstantGamesText;
			final TextView view4 = ViewFinder.findChildView(rootView, id);
			if (view4 == null)
				break missingId;
			hideInstantGamesText = view4;

			// Requires the layout's root to be a LinearLayout; otherwise the cast throws
			// ClassCastException.
			return new InstantGamePopupItemBinding((LinearLayout) rootView, hideInstantGamesLayout,
					popupRoot, roundRectLayout, hideInstantGamesText);
		}
		// id holds the first required view that was not found
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@NonNull
	public static InstantGamePopupItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static InstantGamePopupItemBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false, so parent only supplies layout parameters; a true
		// attachToParent with a null parent fails at addView.
		final View v = layoutInflater.inflate(AppResources.Layout2.instant_game_popup_item_grid_app_arrow_down, parent, false);
		if (attachToParent) parent.addView(v);
		return bind(v);
	}
}
