/*
 * Binds a preference row layout, CoreResources.layout.preference_material, using the platform ids
 * android.R.id.summary, title and widget_frame, with the root cast to LinearLayout.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class PreferenceBinding implements ViewBindingHolder {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final TextView summary;

	@NonNull
	public final TextView title;

	/**
	 * Found by android.R.id.widget_frame and required to be a LinearLayout.
	 */
	@NonNull
	public final LinearLayout widgetFrame;

	private PreferenceBinding(
			@NonNull LinearLayout root,
			@NonNull TextView summary,
			@NonNull TextView title,
			@NonNull LinearLayout widgetFrame
	) {
		this.root = root;
		this.summary = summary;
		this.title = title;
		this.widgetFrame = widgetFrame;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static PreferenceBinding bind(@NonNull android.view.View rootView) {
		var viewId = android.R.id.summary;
		var summaryView = (TextView) ViewFinder.findChildView(rootView, viewId);
		if(summaryView != null) {
			viewId = android.R.id.title;
			var titleView = (TextView) ViewFinder.findChildView(rootView, viewId);
			if(titleView != null) {
				viewId = android.R.id.widget_frame;
				var widgetFrameView = (LinearLayout) ViewFinder.findChildView(rootView, viewId);
				if(widgetFrameView != null) {
					return new PreferenceBinding((LinearLayout) rootView, summaryView, titleView, widgetFrameView);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}

	@NonNull
	public static PreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// false returns the layout root for bind; addView attaches it afterwards only when
		// attachToRoot is true.
		var rootView = inflater.inflate(CoreResources.layout.preference_material, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
