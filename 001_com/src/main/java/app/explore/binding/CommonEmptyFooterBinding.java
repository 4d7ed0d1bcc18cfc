/*
 * Binds the views of the common empty footer layout into typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up the two required text views by
 * id and wraps them together with the root. The fields refer to the same view objects as the tree,
 * so changes made through tvEmpty or tvEnd apply to the views that were inflated.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class CommonEmptyFooterBinding implements ViewBindingHolder {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final TextView tvEmpty;

	@NonNull
	public final TextView tvEnd;

	private CommonEmptyFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvEmpty,
			@NonNull TextView tvEnd) {
		this.rootView = rootView;
		this.tvEmpty = tvEmpty;
		this.tvEnd = tvEnd;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static CommonEmptyFooterBinding bind(@NonNull View rootView) {
		int resId;
		// resId always holds the id of the lookup being tried, so when one comes back null the
		// exception below names that exact view; tv_empty is checked before tv_end.
		resId = ExploreResources.Id.tv_empty;
		TextView tvEmpty = ViewFinder.findChildView(rootView, resId);
		if (tvEmpty != null) {
			resId = ExploreResources.Id.tv_end;
			TextView tvEnd = ViewFinder.findChildView(rootView, resId);
			if (tvEnd != null) {
				// The cast requires the root to be a RelativeLayout; any other root type throws
				// ClassCastException here even when both children exist.
				return new CommonEmptyFooterBinding((RelativeLayout) rootView, tvEmpty, tvEnd);
			}
		}
		String missingId = rootView.getResources().getResourceName(resId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static CommonEmptyFooterBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CommonEmptyFooterBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(ExploreResources.Layout2.common_empty_footer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
