package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.R;

import java.util.Objects;

/**
 * Root is a plain View because bind receives the parent passed to inflateInto, whose type is not
 * fixed.
 */
public final class ActivityParentBinding implements ViewBinding {
	/** The root view. */
	@NonNull
	private final View rootView;

	@NonNull
	public final Toolbar actionBar;

	@NonNull
	public final FrameLayout content;

	private ActivityParentBinding(@NonNull View rootView, @NonNull Toolbar actionBar,
			@NonNull FrameLayout content) {
		this.rootView = rootView;
		this.actionBar = actionBar;
		this.content = content;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityParentBinding bind(@NonNull View rootView) {
		int id;
		// A missing view breaks out of this block to the error below.
		missingId: {
			id = R.id.action_bar;
			Toolbar actionBar = ViewBindings.findChildViewById(rootView, id);
			if (actionBar == null) {
				break missingId;
			}

			id = R.id.content;
			FrameLayout content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			// rootView is stored uncast, so any view type holding action_bar and content is
			// accepted.
			return new ActivityParentBinding(rootView, actionBar, content);
		}
		throw new NullPointerException("Missing required view with ID: "
				+ rootView.getResources().getResourceName(id));
	}

	/**
	 * Inflates the {@code activity_parent} layout into {@code parent} and binds {@code parent}.
	 * @param inflater The {@link LayoutInflater} used to inflate the layout.
	 * @param parent The view group that receives the layout and becomes the root of the binding.
	 * @return The binding for {@code parent}.
	 */
	@NonNull
	public static ActivityParentBinding inflateInto(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// Fails early with a named message, since inflate with a null root would return a detached
		// tree and bind would search the wrong view.
		Objects.requireNonNull(parent, "parent");
		// The two-argument inflate attaches the layout to parent, so parent, not the inflated
		// root, is what gets bound.
		inflater.inflate(R.layout.activity_parent, parent);
		return bind(parent);
	}

}
