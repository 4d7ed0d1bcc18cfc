/*
 * Binds the user list footer, which holds a loading section with a progress bar and hint, an end
 * section, a content text and an empty text. bind looks up six required children in order inside a
 * labeled block and throws on the first one missing. inflate creates the footer and defers to
 * bind. All six children are held at once, the load and end sections included.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class UserListFootBinding implements ViewBindingHolder {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView content;

	@NonNull
	public final ConstraintLayout endLayout;

	@NonNull
	public final ConstraintLayout loadLayout;

	@NonNull
	public final ProgressBar loadingProgressBar;

	@NonNull
	public final TextView loadingTvHint;

	@NonNull
	public final TextView tvEmpty;

	private UserListFootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
			@NonNull ConstraintLayout endLayout, @NonNull ConstraintLayout loadLayout,
			@NonNull ProgressBar loadingProgressBar, @NonNull TextView loadingTvHint,
			@NonNull TextView tvEmpty) {
		this.rootView = rootView;
		this.content = content;
		this.endLayout = endLayout;
		this.loadLayout = loadLayout;
		this.loadingProgressBar = loadingProgressBar;
		this.loadingTvHint = loadingTvHint;
		this.tvEmpty = tvEmpty;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static UserListFootBinding bind(@NonNull View rootView) {
		int id;
		// Lookup order is content, end_layout, load_layout, loading_progressBar, loading_tv_hint,
		// then tvEmpty. A break from any step carries that step's id to the throw.
		missingId: {
			id = ExploreResources.Id.content;
			TextView content = ViewFinder.findChildView(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = ExploreResources.Id.end_layout;
			ConstraintLayout endLayout = ViewFinder.findChildView(rootView, id);
			if (endLayout == null) {
				break missingId;
			}

			id = ExploreResources.Id.load_layout;
			ConstraintLayout loadLayout = ViewFinder.findChildView(rootView, id);
			if (loadLayout == null) {
				break missingId;
			}

			id = ExploreResources.Id.loading_progressBar;
			ProgressBar loadingProgressBar = ViewFinder.findChildView(rootView, id);
			if (loadingProgressBar == null) {
				break missingId;
			}

			id = ExploreResources.Id.loading_tv_hint;
			TextView loadingTvHint = ViewFinder.findChildView(rootView, id);
			if (loadingTvHint == null) {
				break missingId;
			}

			// Looked up under the tvEmpty constant, which is a separate field from the tv_empty
			// constant used elsewhere in this package.
			id = ExploreResources.Id.tvEmpty;
			TextView tvEmpty = ViewFinder.findChildView(rootView, id);
			if (tvEmpty == null) {
				break missingId;
			}

			// The cast to ConstraintLayout happens only after all six children are found.
			return new UserListFootBinding((ConstraintLayout) rootView, content, endLayout, loadLayout,
					loadingProgressBar, loadingTvHint, tvEmpty);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static UserListFootBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static UserListFootBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching through addView rather than the inflater keeps the footer root, not parent, as
		// the view handed to bind.
		View root = inflater.inflate(ExploreResources.Layout2.exp_user_list_foot_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
