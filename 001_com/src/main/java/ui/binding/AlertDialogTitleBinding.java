/*
 * Binds the alert dialog title layout from
 * CoreResources.layout.op_abc_alert_dialog_title_material. bind requires the title text, icon,
 * divider and title template children, and the root itself serves as topPanel.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class AlertDialogTitleBinding implements ViewBindingHolder {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final TextView alertTitle;

	@NonNull
	public final ImageView icon;

	/**
	 * Filled from the id titleDividerNoCustom, not from an id matching the field name.
	 */
	@NonNull
	public final Space titleDivider;

	@NonNull
	public final LinearLayout titleTemplate;

	@NonNull
	public final LinearLayout topPanel;

	private AlertDialogTitleBinding(
			@NonNull LinearLayout root,
			@NonNull TextView alertTitle,
			@NonNull ImageView icon,
			@NonNull Space titleDivider,
			@NonNull LinearLayout titleTemplate,
			@NonNull LinearLayout topPanel
	) {
		this.root = root;
		this.alertTitle = alertTitle;
		this.icon = icon;
		this.titleDivider = titleDivider;
		this.titleTemplate = titleTemplate;
		this.topPanel = topPanel;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static AlertDialogTitleBinding bind(@NonNull android.view.View rootView) {
		var viewId = CoreResources.id.alertTitle;
		var alertTitleView = (TextView) ViewFinder.findChildView(rootView, viewId);
		if(alertTitleView != null) {
			viewId = android.R.id.icon;
			var iconView = (ImageView) ViewFinder.findChildView(rootView, viewId);
			if(iconView != null) {
				viewId = CoreResources.id.titleDividerNoCustom;
				var titleDividerView = (Space) ViewFinder.findChildView(rootView, viewId);
				if(titleDividerView != null) {
					viewId = CoreResources.id.title_template;
					var titleTemplateView = (LinearLayout) ViewFinder.findChildView(rootView, viewId);
					if(titleTemplateView != null) {
						// topPanel is not looked up. The root is cast to LinearLayout and stored
						// both as root and as topPanel, so the two fields are the same object.
						var topPanelView = (LinearLayout) rootView;
						return new AlertDialogTitleBinding(topPanelView, alertTitleView, iconView, titleDividerView, titleTemplateView, topPanelView);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}

	@NonNull
	public static AlertDialogTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AlertDialogTitleBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// Passes false so inflate returns the layout's own root even when parent is non-null. The
		// parent only supplies layout parameters until the addView below.
		var rootView = inflater.inflate(CoreResources.layout.op_abc_alert_dialog_title_material, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
