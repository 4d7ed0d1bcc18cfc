/*
 * Wraps the checkbox menu item layout: a LinearLayout root with one required NearCheckBox child.
 * inflate creates the layout and bind checks the checkbox id. When that child is absent, bind
 * throws a NullPointerException naming the id.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.heytap.nearx.uikit.widget.NearCheckBox;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class IndexMenuItemCheckboxBinding implements ViewBindingHolder {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final NearCheckBox checkbox;

	private IndexMenuItemCheckboxBinding(@NonNull LinearLayout rootView,
			@NonNull NearCheckBox checkbox) {
		this.rootView = rootView;
		this.checkbox = checkbox;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static IndexMenuItemCheckboxBinding bind(@NonNull View rootView) {
		int resId;
		resId = ExploreResources.Id.checkbox;
		NearCheckBox checkbox = ViewFinder.findChildView(rootView, resId);
		if (checkbox != null) {
			// The cast requires a LinearLayout root and only runs once the checkbox was found.
			return new IndexMenuItemCheckboxBinding((LinearLayout) rootView, checkbox);
		}
		String missingId = rootView.getResources().getResourceName(resId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static IndexMenuItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static IndexMenuItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// When attachToParent is true, parent must be non-null, since addView is called on it
		// directly.
		View root = inflater.inflate(ExploreResources.Layout2.exp_index_menu_item_checkbox, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
