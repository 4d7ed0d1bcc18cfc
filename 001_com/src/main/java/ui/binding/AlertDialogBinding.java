/*
 * Binds the alert dialog body layout to typed fields. inflate builds the view tree from
 * CoreResources.layout.op_abc_alert_dialog_material and hands its root to bind. bind looks up each
 * required child by id and either returns a fully populated binding or throws. Every field is
 * final and is set once by the private constructor, so callers get a binding only through bind or
 * inflate.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class AlertDialogBinding implements ViewBindingHolder {
	/**
	 * Same object as parentPanel: bind passes the cast root view for both, so getRoot and
	 * parentPanel return one instance.
	 */
	@NonNull
	private final LinearLayoutCompat root;

	@NonNull
	public final FrameLayout contentPanel;

	@NonNull
	public final FrameLayout custom;

	@NonNull
	public final FrameLayout customPanel;

	@NonNull
	public final TextView message;

	@NonNull
	public final LinearLayoutCompat parentPanel;

	/**
	 * Typed as plain View because bind does no cast on it, so any view class at that id is
	 * accepted.
	 */
	@NonNull
	public final android.view.View scrollIndicatorDown;

	@NonNull
	public final android.view.View scrollIndicatorUp;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final Space textSpacerNoButtons;

	@NonNull
	public final Space textSpacerNoTitle;

	private AlertDialogBinding(
			@NonNull LinearLayoutCompat root,
			@NonNull FrameLayout contentPanel,
			@NonNull FrameLayout custom,
			@NonNull FrameLayout customPanel,
			@NonNull TextView message,
			@NonNull LinearLayoutCompat parentPanel,
			@NonNull android.view.View scrollIndicatorDown,
			@NonNull android.view.View scrollIndicatorUp,
			@NonNull NestedScrollView scrollView,
			@NonNull Space textSpacerNoButtons,
			@NonNull Space textSpacerNoTitle
	) {
		this.root = root;
		this.contentPanel = contentPanel;
		this.custom = custom;
		this.customPanel = customPanel;
		this.message = message;
		this.parentPanel = parentPanel;
		this.scrollIndicatorDown = scrollIndicatorDown;
		this.scrollIndicatorUp = scrollIndicatorUp;
		this.scrollView = scrollView;
		this.textSpacerNoButtons = textSpacerNoButtons;
		this.textSpacerNoTitle = textSpacerNoTitle;
	}

	@NonNull
	@Override
	public LinearLayoutCompat getRoot() {
		return this.root;
	}

	@NonNull
	public static AlertDialogBinding bind(@NonNull android.view.View rootView) {
		var viewId = CoreResources.id.contentPanel;
		var contentPanelView = (FrameLayout) ViewFinder.findChildView(rootView, viewId);
		if(contentPanelView != null) {
			viewId = CoreResources.id.custom;
			var customView = (FrameLayout) ViewFinder.findChildView(rootView, viewId);
			if(customView != null) {
				viewId = CoreResources.id.customPanel;
				var customPanelView = (FrameLayout) ViewFinder.findChildView(rootView, viewId);
				if(customPanelView != null) {
					viewId = android.R.id.message;
					var messageView = (TextView) ViewFinder.findChildView(rootView, viewId);
					if(messageView != null) {
						// The root itself is the parent panel and is not looked up. If it is not a
						// LinearLayoutCompat, this cast throws ClassCastException before the
						// remaining lookups run.
						var parentPanelView = (LinearLayoutCompat) rootView;
						viewId = CoreResources.id.scrollIndicatorDown;
						android.view.View scrollIndicatorDownView = ViewFinder.findChildView(rootView, viewId);
						if(scrollIndicatorDownView != null) {
							viewId = CoreResources.id.scrollIndicatorUp;
							android.view.View scrollIndicatorUpView = ViewFinder.findChildView(rootView, viewId);
							if(scrollIndicatorUpView != null) {
								viewId = CoreResources.id.scrollView;
								var scrollViewView = (NestedScrollView) ViewFinder.findChildView(rootView, viewId);
								if(scrollViewView != null) {
									viewId = CoreResources.id.textSpacerNoButtons;
									var textSpacerNoButtonsView = (Space) ViewFinder.findChildView(rootView, viewId);
									if(textSpacerNoButtonsView != null) {
										viewId = CoreResources.id.textSpacerNoTitle;
										var textSpacerNoTitleView = (Space) ViewFinder.findChildView(rootView, viewId);
										if(textSpacerNoTitleView != null) {
											return new AlertDialogBinding(parentPanelView, contentPanelView, customView, customPanelView, messageView, parentPanelView, scrollIndicatorDownView, scrollIndicatorUpView, scrollViewView, textSpacerNoButtonsView, textSpacerNoTitleView);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}

	@NonNull
	public static AlertDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AlertDialogBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// Inflates with attachToRoot false even when a parent is given. The parent then only
		// supplies layout parameters, and the call returns the inflated root, which bind needs.
		// Attaching is done separately below.
		var rootView = inflater.inflate(CoreResources.layout.op_abc_alert_dialog_material, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
