/*
 * Binds the activity_moments_main layout, a LinearLayout root holding a Material TabLayout and an
 * AndroidX ViewPager, to typed fields. The inflate methods produce the view tree and hand its root
 * to bind, which resolves both children by ID and constructs the binding only when both exist. The
 * binding only exposes the two views; no link between the tabs and the pager is made here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oplus.games.mygames.R;

public final class MomentsMainBinding implements ViewBinding {
	/** The root view. */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TabLayout opMomentsTabLayout;

	@NonNull
	public final ViewPager opMomentsViewpager;

	private MomentsMainBinding(@NonNull LinearLayout rootView,
			@NonNull TabLayout opMomentsTabLayout,
			@NonNull ViewPager opMomentsViewpager) {
		this.rootView = rootView;
		this.opMomentsTabLayout = opMomentsTabLayout;
		this.opMomentsViewpager = opMomentsViewpager;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MomentsMainBinding bind(@NonNull View rootView) {
		// Tracks the ID being looked up so the exception below can name it. The tab layout is
		// tried first, so it is the one named when both views are missing.
		int id;
		// A missing view breaks out of this block to the error below.
		missingId: {
			id = R.id.op_moments_tab_layout;
			TabLayout opMomentsTabLayout = ViewBindings.findChildViewById(rootView, id);
			if (opMomentsTabLayout == null) {
				break missingId;
			}

			id = R.id.op_moments_viewpager;
			ViewPager opMomentsViewpager = ViewBindings.findChildViewById(rootView, id);
			if (opMomentsViewpager == null) {
				break missingId;
			}

			// Casting here means a root that is not a LinearLayout fails with ClassCastException
			// after both lookups succeed.
			return new MomentsMainBinding((LinearLayout) rootView, opMomentsTabLayout, opMomentsViewpager);
		}
		throw new NullPointerException("Missing required view with ID: "
				+ rootView.getResources().getResourceName(id));
	}

	@NonNull
	public static MomentsMainBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static MomentsMainBinding inflateWithParent(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,	boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_moments_main, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
