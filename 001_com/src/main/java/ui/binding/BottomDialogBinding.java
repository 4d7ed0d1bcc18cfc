/*
 * Binds the bottom dialog layout CoreResources.layout.op_bottom_dialog. bind finds the cancel,
 * content, ok and title text views by id and casts the root to RelativeLayout, throwing if any
 * child is missing.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class BottomDialogBinding implements ViewBindingHolder {
	@NonNull
	private final RelativeLayout root;

	@NonNull
	public final TextView cancel;

	@NonNull
	public final TextView content;

	@NonNull
	public final TextView ok;

	@NonNull
	public final TextView title;

	private BottomDialogBinding(
			@NonNull RelativeLayout root,
			@NonNull TextView cancel,
			@NonNull TextView content,
			@NonNull TextView ok,
			@NonNull TextView title
	) {
		this.root = root;
		this.cancel = cancel;
		this.content = content;
		this.ok = ok;
		this.title = title;
	}

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static BottomDialogBinding bind(@NonNull android.view.View rootView) {
		var viewId = CoreResources.id.tv_cancel;
		var cancelView = (TextView) ViewFinder.findChildView(rootView, viewId);
		if(cancelView != null) {
			viewId = CoreResources.id.tv_content;
			var contentView = (TextView) ViewFinder.findChildView(rootView, viewId);
			if(contentView != null) {
				viewId = CoreResources.id.tv_ok;
				var okView = (TextView) ViewFinder.findChildView(rootView, viewId);
				if(okView != null) {
					viewId = CoreResources.id.tv_title;
					var titleView = (TextView) ViewFinder.findChildView(rootView, viewId);
					if(titleView != null) {
						// The root is cast only after all four children are found. A wrong root
						// class therefore surfaces as ClassCastException rather than as the
						// missing-view message.
						return new BottomDialogBinding((RelativeLayout) rootView, cancelView, contentView, okView, titleView);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}

	@NonNull
	public static BottomDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static BottomDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// false keeps the returned view as the inflated root; attaching, when asked for, is a
		// separate addView.
		var rootView = inflater.inflate(CoreResources.layout.op_bottom_dialog, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
