/*
 * Preference screen that opens its own dialog fragments for the Near preference types and
 * ListPreference, and leaves every other preference to PreferenceFragmentCompat. Each dialog is
 * created from the preference key and given this fragment as its target, so it can find the
 * preference. All dialogs are shown under one shared tag, and a dialog already under that tag
 * blocks a second one. The list is a NearRecyclerView with the default dividers removed.
 */
package com.heytap.nearx.uikit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import com.heytap.nearx.uikit.widget.NearRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.preference.NearActivityDialogPreference;
import com.heytap.nearx.uikit.widget.preference.NearEditTextPreference;
import com.heytap.nearx.uikit.widget.preference.NearMultiSelectListPreference;

public class NearPreferenceFragment extends PreferenceFragmentCompat {

	/**
	 * The same tag is checked before showing, so at most one preference dialog from this fragment
	 * is open at a time.
	 */
	private static final String DIALOG_TAG = "androidx.preference.PreferenceFragment.DIALOG";

	@Override
	public void onDisplayPreferenceDialog(Preference preference) {
		// check if dialog is already showing
        if (getFragmentManager().findFragmentByTag(DIALOG_TAG) != null) {
            return;
        }

		androidx.preference.PreferenceDialogFragmentCompat f;
		// The checks run in this order, so a preference matching several types gets the first
		// dialog listed.
		if (preference instanceof NearActivityDialogPreference) {
			f = NearActivityDialogFragment.newInstance(preference.getKey());
		} else if (preference instanceof NearEditTextPreference) {
			f = NearEditTextPreferenceDialogFragment.newInstance(preference.getKey());
		} else if (preference instanceof NearMultiSelectListPreference) {
			f = NearMultiSelectListPreferenceDialogFragment.newInstance(preference.getKey());
		} else if (preference instanceof ListPreference) {
			f = NearListPreferenceDialogFragment.newInstance(preference.getKey());
		} else {
			super.onDisplayPreferenceDialog(preference);
			return;
		}
		// The dialog fragments look up their preference by key through the target fragment, so the
		// target must be set before show.
		f.setTargetFragment(this, 0);
		f.show(getFragmentManager(), DIALOG_TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Removes the base fragment's dividers between rows.
		setDivider(null);
		setDividerHeight(0);

		return view;
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

	}

	@Override
	public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// Inflated without attaching to the parent; the caller places the returned view.
		NearRecyclerView recyclerView = (NearRecyclerView) inflater.inflate(R.layout.nx_color_preference_recyclerview, parent, false);
		recyclerView.setEnablePointerDownAction(false);
		recyclerView.setLayoutManager(onCreateLayoutManager());
		return recyclerView;
	}
}
