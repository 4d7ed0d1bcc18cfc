/*
 * Binds the preference category layout CoreResources.layout.preference_category_material,
 * requiring a summary and a title TextView under a LinearLayout root.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class PreferenceCategoryBinding implements ViewBindingHolder {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final TextView summary;

	@NonNull
	public final TextView title;

	private PreferenceCategoryBinding(
			@NonNull LinearLayout root,
			@NonNull TextView summary,
			@NonNull TextView title
	) {
		this.root = root;
		this.summary = summary;
		this.title = title;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static PreferenceCategoryBinding bind(@NonNull android.view.View rootView) {
		var viewId = android.R.id.summary;
		var summaryView = (TextView) ViewFinder.findChildView(rootView, viewId);
		if(summaryView != null) {
			viewId = android.R.id.title;
			var titleView = (TextView) ViewFinder.findChildView(rootView, viewId);
			if(titleView != null) {
				// The root cast follows both lookups; any root that is not a LinearLayout throws
				// ClassCastException.
				return new PreferenceCategoryBinding((LinearLayout) rootView, summaryView, titleView);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}

	@NonNull
	public static PreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PreferenceCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// Inflated with false so bind receives the category root rather than the parent.
		var rootView = inflater.inflate(CoreResources.layout.preference_category_material, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
