/*
 * Holds typed references to the three child views of the about-screen layout. inflate builds the
 * tree from AppResources.Layout2.gamespace_about_activity and passes its root to bind. bind looks
 * up each view by id, in order, and either returns a new holder or throws naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.oplus.games.mygames.AppResources;

public final class AboutActivityBinding implements ViewBindingHolder {
	@NonNull
	private final RelativeLayout root;

	@NonNull
	public final ImageView appIcon;

	@NonNull
	public final TextView appName;

	@NonNull
	public final TextView appVersion;

	private AboutActivityBinding(@NonNull RelativeLayout rootView,
			@NonNull ImageView appIcon, @NonNull TextView appName,
			@NonNull TextView appVersion) {
		this.root = rootView;
		this.appIcon = appIcon;
		this.appName = appName;
		this.appVersion = appVersion;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static AboutActivityBinding bind(@NonNull View rootView) {
		int id;
		// Each id is assigned before its lookup, so a null result that breaks out of this block
		// leaves the failing id for the message below.
		missingId: {
			id = AppResources.Id.app_icon;
			final ImageView appIcon;
			final ImageView view1 = ViewFinder.findChildView(rootView, id);
			if (view1 == null)
				break missingId;
			appIcon = view1;

			id = AppResources.Id.app_name;
			final TextView appName;
			final TextView view2 = ViewFinder.findChildView(rootView, id);
			if (view2 == null)
				break missingId;
			appName = view2;

			id = AppResources.Id.app_version;
			final TextView appVersion;
			final TextView view3 = ViewFinder.findChildView(rootView, id);
			if (view3 == null)
				break missingId;
			appVersion = view3;

			// Requires the layout's root to be a RelativeLayout; any other root type fails this
			// cast.
			return new AboutActivityBinding((RelativeLayout) rootView, appIcon, appName, appVersion);
		}
		// id holds the first required view that was not found
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@NonNull
	public static AboutActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static AboutActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false, so parent only supplies layout parameters; when
		// attachToParent is true, parent must be non-null for addView.
		final View v = layoutInflater.inflate(AppResources.Layout2.gamespace_about_activity, parent, false);
		if (attachToParent) parent.addView(v);
		return bind(v);
	}
}
