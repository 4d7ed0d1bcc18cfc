package com.heytap.nearx.uikit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.h_2;
import androidx.recyclerview.widget.InnerColorRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.preference.NearActivityDialogPreference;
import com.heytap.nearx.uikit.widget.preference.NearEditTextPreference;
import com.heytap.nearx.uikit.widget.preference.NearMultiSelectListPreference;

/**
 * Preference screen that opens the Near dialog fragments for the matching preference types and
 * uses a custom recycler view.
 */
public class NearPreferenceFragment extends h_2 {

	private static final String DIALOG_TAG = "androidx.preference.PreferenceFragment.DIALOG";

	@Override
	public void Y(Preference preference) {
		// check if dialog is already showing
        if (getFragmentManager().q0(DIALOG_TAG) != null) {
            return;
        }

		androidx.preference.g_2 f;
		// Order matters: the specific subclasses are tested before ListPreference, so a subclass
		// of ListPreference still gets its own dialog.
		if (preference instanceof NearActivityDialogPreference) {
			f = NearActivityDialogFragment.newInstance(preference.v());
		} else if (preference instanceof NearEditTextPreference) {
			f = NearEditTextPreferenceDialogFragment.newInstance(preference.v());
		} else if (preference instanceof NearMultiSelectListPreference) {
			f = NearMultiSelectListPreferenceDialogFragment.newInstance(preference.v());
		} else if (preference instanceof ListPreference) {
			f = NearListPreferenceDialogFragment.newInstance(preference.v());
		} else {
			super.Y(preference);
			return;
		}
		// The target fragment is how the dialog finds its preference again by key.
		f.setTargetFragment(this, 0);
		f.show(getFragmentManager(), DIALOG_TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Clears the default list divider and sets its height to 0, leaving row separation to the
		// item layouts.
		D0(null);
		E0(0);

		return view;
	}

	/**
	 * Empty on purpose: subclasses load their own preferences.
	 */
	@Override
	public void v0(Bundle savedInstanceState, String rootKey) {

	}

	@Override
	public RecyclerView w0(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		InnerColorRecyclerView recyclerView = (InnerColorRecyclerView) inflater.inflate(R.layout.nx_color_preference_recyclerview, parent, false);
		// Pointer-down handling is turned off on this list.
		recyclerView.setEnablePointerDownAction(false);
		recyclerView.setLayoutManager(u0());
		return recyclerView;
	}
}
