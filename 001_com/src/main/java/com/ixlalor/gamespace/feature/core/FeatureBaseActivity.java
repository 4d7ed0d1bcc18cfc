/*
 * Base activity that finishes itself when the intent's extras cannot be read or when no subclass
 * accepts its data URI, and that can host a single fragment named in the intent. A fragment
 * lifecycle callback calls initFragment on every FeatureBaseFragment created under this activity,
 * including nested ones. When the activity is restored from saved state, it skips intent handling
 * and leaves fragment recreation to the fragment manager.
 */
package com.ixlalor.gamespace.feature.core;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Slide;
import androidx.transition.Transition;

public class FeatureBaseActivity extends AppCompatActivity {

	public static final String EXTRA_SINGLE_FRAGMENT = "_single_fragment";
	public static final String EXTRA_FRAGMENT_NAME = "_fragment_name";
	public static final String EXTRA_FRAGMENT_ARGS = "_fragment_args";

	private static final String TAG = "FeatureBaseActivity";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Registered before super.onCreate because fragments restored from saved state are created
		// inside super.onCreate and would otherwise miss initFragment; the true argument also
		// covers child fragments.
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks, true);
		super.onCreate(savedInstanceState);

		// check if it has leak
		Intent intent = getIntent();
		try {
			// Reading any extra unparcels the whole extras bundle, so a bundle that cannot be
			// unparceled throws here and the activity finishes before it uses the intent.
			intent.getStringExtra("leak");
		} catch (Exception e) {
			Log2.info(TAG, "Leak detected.");
			e.printStackTrace();
			finish();
			return;
		}

		// handle intent
		if (savedInstanceState != null) {
			Log2.debug(TAG, "onCreate(), restoring...");
			return;
		}

		// check URI validation
		Uri uri = intent.getData();
		boolean singleFragment = false;
		try {
			singleFragment = intent.getBooleanExtra(EXTRA_SINGLE_FRAGMENT, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// isValidUri and canHandleIntent both return false here, so unless a subclass overrides
		// one of them, any intent carrying a data URI finishes the activity.
		if (uri != null && !isValidUri(uri)) {
			// check subclass handled or not
			if (!canHandleIntent(uri, intent)) {
				finish();
				return;
			}
		}

		// handle to single fragment activity mode
		if (singleFragment) {
			Log2.debug(TAG, "onCreate(), presenting single fragment...");

			// get fragment name
			String fragName = null;
			try {
				fragName = intent.getStringExtra(EXTRA_FRAGMENT_NAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (fragName == null || fragName.length() == 0) {
				Log2.error(TAG, "Presenting single fragment, but the name is null or empty.");
				finish();
				return;
			}

			// create fragment
			Fragment frag = FeatureBaseFragment.newInstanceByName(fragName);
			// A null result from the name lookup finishes the activity after logging an error.
			if (frag == null) {
				Log2.error(TAG, "Presenting single fragment, frag '" + fragName + "' can not be initialized.");
				finish();
				return;
			}
			frag.setArguments(intent.getBundleExtra(EXTRA_FRAGMENT_ARGS));

			// present fragment
			String fragTag = frag.getClass().getSimpleName() + "#" + Integer.toHexString(frag.hashCode());
			Transition exitTransition = new Slide(Gravity.START);
			exitTransition.setInterpolator(new LinearInterpolator());
			frag.setExitTransition(exitTransition);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// android.R.id.content is the window's content root, so the fragment fills the
			// activity without a layout of its own. The exit transition set above slides it out
			// toward the start edge at constant speed.
			transaction.add(android.R.id.content, frag, fragTag);
			transaction.commit();
			return;
		}
		else
			Log2.debug(TAG, "onCreate(), subclassed...");
	}

	/**
	 * Hook for subclasses to accept a URI that isValidUri rejected; returning true lets onCreate
	 * continue.
	 */
	public boolean canHandleIntent(Uri uri, Intent intent) {
		return false;
	}

	/**
	 * Check whether incoming URI is valid or not.
	 *
	 * @param uri incoming URI
	 * @return true represents valid; otherwise the activity finishes unless {@link #canHandleIntent(Uri, Intent)} accepts it.
	 */
	protected boolean isValidUri(Uri uri) {
		return false;
	}

	private final FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
		@Override
		public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
			if (f instanceof FeatureBaseFragment)
				((FeatureBaseFragment) f).initFragment(savedInstanceState);
		}
	};
}
