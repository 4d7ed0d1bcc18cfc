package com.oplus.games.mygames.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The base of the My games settings sub-screens shown as fragments (HQV, shock): the list has no
 * divider, and subclasses load their own preferences in onCreatePreferences.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setDivider(null);
        setDividerHeight(0);
        return view;
    }

    /** Empty on purpose: subclasses load their own preferences. */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
