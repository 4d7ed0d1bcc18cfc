/*
 * Binds the preference_footer layout, a LinearLayout root holding one text view with ID tv_footer,
 * to typed fields. The inflate methods create the tree and pass its root to bind, which throws if
 * the text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.R;

public final class PreferenceFooterBinding implements ViewBinding {
	/** The root view. */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView tvFooter;

	private PreferenceFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFooter) {
		this.rootView = rootView;
		this.tvFooter = tvFooter;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static PreferenceFooterBinding bind(@NonNull View rootView) {
		int id;
		// A missing view breaks out of this block to the error below.
		missingId: {
			// tv_footer must be a descendant of the root, not the root itself, because
			// findChildViewById searches only beneath it.
			id = R.id.tv_footer;
			TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
			if (tvFooter == null) {
				break missingId;
			}

			return new PreferenceFooterBinding((LinearLayout) rootView, tvFooter);
		}
		throw new NullPointerException("Missing required view with ID: "
				+ rootView.getResources().getResourceName(id));
	}

	@NonNull
	public static PreferenceFooterBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static PreferenceFooterBinding inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,	boolean attachToParent) {
		// Attaching is done by addView below instead of by the inflater, so the binding still
		// wraps the footer's own root. A true attachToParent then needs a non-null parent.
		View root = inflater.inflate(R.layout.preference_footer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
