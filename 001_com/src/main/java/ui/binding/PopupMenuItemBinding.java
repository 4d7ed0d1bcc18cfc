/*
 * Binds the popup menu item layout CoreResources.layout.abc_popup_menu_item_layout, whose root is
 * a ListMenuItemView. bind resolves five children by id (content, group divider, shortcut, submenu
 * arrow and title) and throws if any is absent.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.ListMenuItemView;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class PopupMenuItemBinding implements ViewBindingHolder {
	@NonNull
	private final ListMenuItemView root;

	@NonNull
	public final LinearLayout content;

	@NonNull
	public final ImageView groupDivider;

	@NonNull
	public final TextView shortcut;

	/**
	 * Filled from the id submenuarrow.
	 */
	@NonNull
	public final ImageView submenuArrow;

	@NonNull
	public final TextView title;

	private PopupMenuItemBinding(
			@NonNull ListMenuItemView root,
			@NonNull LinearLayout content,
			@NonNull ImageView groupDivider,
			@NonNull TextView shortcut,
			@NonNull ImageView submenuArrow,
			@NonNull TextView title
	) {
		this.root = root;
		this.content = content;
		this.groupDivider = groupDivider;
		this.shortcut = shortcut;
		this.submenuArrow = submenuArrow;
		this.title = title;
	}

	@NonNull
	@Override
	public ListMenuItemView getRoot() {
		return this.root;
	}

	@NonNull
	public static PopupMenuItemBinding bind(@NonNull android.view.View rootView) {
		var viewId = CoreResources.id.content;
		var contentView = (LinearLayout) ViewFinder.findChildView(rootView, viewId);
		if(contentView != null) {
			viewId = CoreResources.id.group_divider;
			var groupDividerView = (ImageView) ViewFinder.findChildView(rootView, viewId);
			if(groupDividerView != null) {
				viewId = CoreResources.id.shortcut;
				var shortcutView = (TextView) ViewFinder.findChildView(rootView, viewId);
				if(shortcutView != null) {
					viewId = CoreResources.id.submenuarrow;
					var submenuArrowView = (ImageView) ViewFinder.findChildView(rootView, viewId);
					if(submenuArrowView != null) {
						viewId = CoreResources.id.title;
						var titleView = (TextView) ViewFinder.findChildView(rootView, viewId);
						if(titleView != null) {
							// The root cast is the last step. It succeeds only when the inflated
							// root is a ListMenuItemView; otherwise it throws ClassCastException.
							return new PopupMenuItemBinding((ListMenuItemView) rootView, contentView, groupDividerView, shortcutView, submenuArrowView, titleView);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
	}

	@NonNull
	public static PopupMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PopupMenuItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// false keeps the parent as a source of layout parameters only and returns the inflated
		// ListMenuItemView to bind.
		var rootView = inflater.inflate(CoreResources.layout.abc_popup_menu_item_layout, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
