/*
 * Binds the permission inform dialog layout CoreResources.layout.op_dialog_permission_inform. bind
 * resolves the cancel, OK and title text views plus the permission_info view, and returns a
 * binding rooted at the inflated RelativeLayout.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class DialogPermissionInformBinding implements ViewBindingHolder {
	@NonNull
	private final RelativeLayout root;

	@NonNull
	public final TextView cancel;

	@NonNull
	public final TextView ok;

	@NonNull
	public final TextView title;

	/**
	 * Found by id permission_info; the cast in bind requires it to be a LinearLayout.
	 */
	@NonNull
	public final LinearLayout permissionInfo;

	private DialogPermissionInformBinding(
			@NonNull RelativeLayout root,
			@NonNull TextView cancel,
			@NonNull TextView ok,
			@NonNull TextView title,
			@NonNull LinearLayout permissionInfo
	) {
		this.root = root;
		this.cancel = cancel;
		this.ok = ok;
		this.title = title;
		this.permissionInfo = permissionInfo;
	}

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static DialogPermissionInformBinding bind(@NonNull android.view.View rootView) {
		var viewId = CoreResources.id.dialogCancel;
		var cancelView = (TextView) ViewFinder.findChildView(rootView, viewId);
		if(cancelView != null) {
			viewId = CoreResources.id.dialogOK;
			var okView = (TextView) ViewFinder.findChildView(rootView, viewId);
			if(okView != null) {
				viewId = CoreResources.id.dialogTitle;
				var titleView = (TextView) ViewFinder.findChildView(rootView, viewId);
				if(titleView != null) {
					viewId = CoreResources.id.permission_info;
					var permissionInfoView = (LinearLayout) ViewFinder.findChildView(rootView, viewId);
					if(permissionInfoView != null) {
						// The root is cast only after all children are found; a root that is not a
						// RelativeLayout throws ClassCastException here.
						return new DialogPermissionInformBinding((RelativeLayout) rootView, cancelView, okView, titleView, permissionInfoView);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}

	@NonNull
	public static DialogPermissionInformBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogPermissionInformBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// Inflated with false so bind gets the layout root, not the parent. When attachToRoot is
		// true, parent has to be non-null for addView.
		var rootView = inflater.inflate(CoreResources.layout.op_dialog_permission_inform, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
