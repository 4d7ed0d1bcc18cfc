/*
 * Binds the alert dialog button bar layout. inflate builds it from
 * CoreResources.layout.op_abc_alert_dialog_button_bar_material, and bind checks for three buttons
 * and a spacer by id. The binding it returns exposes the root both as getRoot and as buttonPanel.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class AlertDialogButtonBarBinding implements ViewBindingHolder {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final Button button1;

	@NonNull
	public final Button button2;

	@NonNull
	public final Button button3;

	@NonNull
	public final LinearLayout buttonPanel;

	@NonNull
	public final Space spacer;

	private AlertDialogButtonBarBinding(
			@NonNull LinearLayout root,
			@NonNull Button button1,
			@NonNull Button button2,
			@NonNull Button button3,
			@NonNull LinearLayout buttonPanel,
			@NonNull Space spacer
	) {
		this.root = root;
		this.button1 = button1;
		this.button2 = button2;
		this.button3 = button3;
		this.buttonPanel = buttonPanel;
		this.spacer = spacer;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static AlertDialogButtonBarBinding bind(@NonNull android.view.View rootView) {
		var viewId = android.R.id.button1;
		var button1View = (Button) ViewFinder.findChildView(rootView, viewId);
		if(button1View != null) {
			viewId = android.R.id.button2;
			var button2View = (Button) ViewFinder.findChildView(rootView, viewId);
			if(button2View != null) {
				viewId = android.R.id.button3;
				var button3View = (Button) ViewFinder.findChildView(rootView, viewId);
				if(button3View != null) {
					// The root is cast rather than looked up, so buttonPanel and getRoot return
					// the same LinearLayout. A root of another class fails here with
					// ClassCastException.
					var buttonPanelView = (LinearLayout) rootView;
					viewId = CoreResources.id.spacer;
					var spacerView = (Space) ViewFinder.findChildView(rootView, viewId);
					if(spacerView != null) {
						return new AlertDialogButtonBarBinding(buttonPanelView, button1View, button2View, button3View, buttonPanelView, spacerView);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}

	@NonNull
	public static AlertDialogButtonBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AlertDialogButtonBarBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// attachToRoot false makes the returned view the inflated root, which bind needs;
		// attaching is a separate addView.
		var rootView = inflater.inflate(CoreResources.layout.op_abc_alert_dialog_button_bar_material, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
