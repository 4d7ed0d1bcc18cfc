/*
 * Binds the single-checkbox item layout CoreResources.layout.exp_item_checkbox. Its root must be a
 * ConstraintLayout holding a checkbox with id item_checkbox.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ItemCheckboxBinding implements ViewBindingHolder {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final NearCheckBox itemCheckbox;

	private ItemCheckboxBinding(@NonNull ConstraintLayout root,
			@NonNull NearCheckBox itemCheckbox
	) {
		this.root = root;
		this.itemCheckbox = itemCheckbox;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static ItemCheckboxBinding bind(@NonNull android.view.View rootView) {
		var viewId = CoreResources.id.item_checkbox;
		var itemCheckboxView = (NearCheckBox) ViewFinder.findChildView(rootView, viewId);
		if(itemCheckboxView == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
		}
		return new ItemCheckboxBinding((ConstraintLayout) rootView, itemCheckboxView);
	}

	@NonNull
	public static ItemCheckboxBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemCheckboxBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// attachToRoot false returns the item root itself for bind; attaching happens afterwards
		// through addView when requested.
		var rootView = inflater.inflate(CoreResources.layout.exp_item_checkbox, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
