/*
 * Binds the layout_action_more layout, a FrameLayout root holding two image views with IDs ivIcon
 * and ivRedDot, to typed fields. The inflate methods create the view tree and pass its root to
 * bind, which finds both images and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.R;

public final class LayoutActionMoreBinding implements ViewBinding {
	/** The root view. */
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final ImageView ivIcon;

	@NonNull
	public final ImageView ivRedDot;

	private LayoutActionMoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
			@NonNull ImageView ivRedDot) {
		this.rootView = rootView;
		this.ivIcon = ivIcon;
		this.ivRedDot = ivRedDot;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutActionMoreBinding bind(@NonNull View rootView) {
		int id;
		// A missing view breaks out of this block to the error below.
		missingId: {
			// ivIcon is checked before ivRedDot, so if both are missing the message names ivIcon.
			id = R.id.ivIcon;
			ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
			if (ivIcon == null) {
				break missingId;
			}

			id = R.id.ivRedDot;
			ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
			if (ivRedDot == null) {
				break missingId;
			}

			// The cast requires the bound root to be a FrameLayout; any other root type throws
			// ClassCastException even after both images are found.
			return new LayoutActionMoreBinding((FrameLayout) rootView, ivIcon, ivRedDot);
		}
		throw new NullPointerException("Missing required view with ID: "
				+ rootView.getResources().getResourceName(id));
	}

	@NonNull
	public static LayoutActionMoreBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	/**
	 * A true attachToParent needs a non-null parent, since addView is called on it.
	 */
	@NonNull
	public static LayoutActionMoreBinding inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,	boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_action_more, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
