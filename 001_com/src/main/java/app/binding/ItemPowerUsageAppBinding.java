/*
 * Binds the item_power_usage_app layout, a LinearLayout root holding an icon and three text views,
 * to typed fields. The inflate methods build the layout detached, optionally add it to a parent,
 * and hand the root to bind. bind requires every child to be found before it constructs the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.R;

public final class ItemPowerUsageAppBinding implements ViewBinding {
	/** The root view. */
	@NonNull
	private final LinearLayout rootView;

	/**
	 * This is the root itself, not a child, so this field and the private root field point to one
	 * LinearLayout.
	 */
	@NonNull
	public final LinearLayout containerMostPowerUsage;

	@NonNull
	public final ImageView imgItemPowerUsage;

	@NonNull
	public final TextView tvItemPowerUsageAppName;

	@NonNull
	public final TextView tvItemPowerUsageNumber;

	@NonNull
	public final TextView tvItemPowerUsageTime;

	private ItemPowerUsageAppBinding(@NonNull LinearLayout rootView,
			@NonNull LinearLayout containerMostPowerUsage,
			@NonNull ImageView imgItemPowerUsage,
			@NonNull TextView tvItemPowerUsageAppName,
			@NonNull TextView tvItemPowerUsageNumber,
			@NonNull TextView tvItemPowerUsageTime) {
		this.rootView = rootView;
		this.containerMostPowerUsage = containerMostPowerUsage;
		this.imgItemPowerUsage = imgItemPowerUsage;
		this.tvItemPowerUsageAppName = tvItemPowerUsageAppName;
		this.tvItemPowerUsageNumber = tvItemPowerUsageNumber;
		this.tvItemPowerUsageTime = tvItemPowerUsageTime;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemPowerUsageAppBinding bind(@NonNull View rootView) {
		int id;
		// A missing view breaks out of this block to the error below.
		missingId: {
			// Taken by cast rather than by findChildViewById, which does not match the root view.
			// A root of any other type throws ClassCastException before any lookup runs, so no ID
			// is named in that case.
			LinearLayout containerMostPowerUsage = (LinearLayout) rootView;

			id = R.id.img_item_power_usage;
			ImageView imgItemPowerUsage = ViewBindings.findChildViewById(rootView, id);
			if (imgItemPowerUsage == null) {
				break missingId;
			}

			id = R.id.tv_item_power_usage_app_name;
			TextView tvItemPowerUsageAppName = ViewBindings.findChildViewById(rootView, id);
			if (tvItemPowerUsageAppName == null) {
				break missingId;
			}

			id = R.id.tv_item_power_usage_number;
			TextView tvItemPowerUsageNumber = ViewBindings.findChildViewById(rootView, id);
			if (tvItemPowerUsageNumber == null) {
				break missingId;
			}

			// This is the last lookup; if only this view is absent, the message names
			// tv_item_power_usage_time after the three earlier lookups succeeded.
			id = R.id.tv_item_power_usage_time;
			TextView tvItemPowerUsageTime = ViewBindings.findChildViewById(rootView, id);
			if (tvItemPowerUsageTime == null) {
				break missingId;
			}

			return new ItemPowerUsageAppBinding((LinearLayout) rootView, containerMostPowerUsage,
					imgItemPowerUsage, tvItemPowerUsageAppName, tvItemPowerUsageNumber,
					tvItemPowerUsageTime);
		}
		throw new NullPointerException("Missing required view with ID: "
				+ rootView.getResources().getResourceName(id));
	}

	@NonNull
	public static ItemPowerUsageAppBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static ItemPowerUsageAppBinding inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,	boolean attachToParent) {
		// The false argument keeps the root unattached so that bind receives this layout's own
		// root. A true attachToParent then adds it through addView, which needs a non-null parent.
		View root = inflater.inflate(R.layout.item_power_usage_app, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
