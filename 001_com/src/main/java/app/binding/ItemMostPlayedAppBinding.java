/*
 * Binds the item_most_played_app layout, a RelativeLayout root with a ranking background, an icon
 * and three text views, to typed fields. inflate and inflateWithParent inflate the layout detached
 * and pass its root to bind. bind looks up each child by ID in turn and builds the binding only
 * once all five are found. Any missing child stops the lookups and surfaces as a
 * NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.R;

public final class ItemMostPlayedAppBinding implements ViewBinding {
	/** The root view. */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final LinearLayout bgItemMostPlayedRanking;

	/**
	 * This refers to the root itself rather than a child, so bind makes no lookup for it.
	 */
	@NonNull
	public final RelativeLayout containerMostPlayedApps;

	@NonNull
	public final ImageView imgItemMostPlayed;

	@NonNull
	public final TextView tvItemMostPlayedAppName;

	@NonNull
	public final TextView tvItemMostPlayedRanking;

	@NonNull
	public final TextView tvItemMostPlayedTime;

	private ItemMostPlayedAppBinding(@NonNull RelativeLayout rootView,
			@NonNull LinearLayout bgItemMostPlayedRanking,
			@NonNull RelativeLayout containerMostPlayedApps,
			@NonNull ImageView imgItemMostPlayed,
			@NonNull TextView tvItemMostPlayedAppName,
			@NonNull TextView tvItemMostPlayedRanking,
			@NonNull TextView tvItemMostPlayedTime) {
		this.rootView = rootView;
		this.bgItemMostPlayedRanking = bgItemMostPlayedRanking;
		this.containerMostPlayedApps = containerMostPlayedApps;
		this.imgItemMostPlayed = imgItemMostPlayed;
		this.tvItemMostPlayedAppName = tvItemMostPlayedAppName;
		this.tvItemMostPlayedRanking = tvItemMostPlayedRanking;
		this.tvItemMostPlayedTime = tvItemMostPlayedTime;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemMostPlayedAppBinding bind(@NonNull View rootView) {
		// Holds the ID of the lookup in progress, so after a failed lookup it names the first
		// missing view in the order below. For example, if the icon is found but the name text is
		// not, the message names tv_item_most_played_app_name.
		int id;
		// A missing view breaks out of this block to the error below.
		missingId: {
			id = R.id.bg_item_most_played_ranking;
			LinearLayout bgItemMostPlayedRanking = ViewBindings.findChildViewById(rootView, id);
			if (bgItemMostPlayedRanking == null) {
				break missingId;
			}

			// This is a cast instead of a lookup because findChildViewById searches only beneath
			// the root. A root that is not a RelativeLayout fails here with ClassCastException.
			RelativeLayout containerMostPlayedApps = (RelativeLayout) rootView;

			id = R.id.img_item_most_played;
			ImageView imgItemMostPlayed = ViewBindings.findChildViewById(rootView, id);
			if (imgItemMostPlayed == null) {
				break missingId;
			}

			id = R.id.tv_item_most_played_app_name;
			TextView tvItemMostPlayedAppName = ViewBindings.findChildViewById(rootView, id);
			if (tvItemMostPlayedAppName == null) {
				break missingId;
			}

			id = R.id.tv_item_most_played_ranking;
			TextView tvItemMostPlayedRanking = ViewBindings.findChildViewById(rootView, id);
			if (tvItemMostPlayedRanking == null) {
				break missingId;
			}

			id = R.id.tv_item_most_played_time;
			TextView tvItemMostPlayedTime = ViewBindings.findChildViewById(rootView, id);
			if (tvItemMostPlayedTime == null) {
				break missingId;
			}

			return new ItemMostPlayedAppBinding((RelativeLayout) rootView, bgItemMostPlayedRanking,
					containerMostPlayedApps, imgItemMostPlayed, tvItemMostPlayedAppName,
					tvItemMostPlayedRanking, tvItemMostPlayedTime);
		}
		throw new NullPointerException("Missing required view with ID: "
				+ rootView.getResources().getResourceName(id));
	}

	@NonNull
	public static ItemMostPlayedAppBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static ItemMostPlayedAppBinding inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,	boolean attachToParent) {
		// Inflating against parent without attaching lets the layout's root take layout params
		// from parent. Attaching, if asked for, is done by addView below, so parent must then be
		// non-null.
		View root = inflater.inflate(R.layout.item_most_played_app, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
