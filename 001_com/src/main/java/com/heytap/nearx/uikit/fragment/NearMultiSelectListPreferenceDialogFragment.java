/*
 * Shows a MultiSelectListPreference's entries as a checkable list with positive and negative
 * buttons in a NearAlertDialogBuilder dialog. onCreate copies the preference's texts and arrays
 * and builds one checked flag per entry, from the stored value set or from saved state. After that
 * the ChoiceListAdapter holds the live flags. The fragment itself is the click listener for rows
 * and buttons, so the base fragment records which button closed the dialog. On a positive close,
 * onDialogClosed turns the adapter's flags back into entry values and saves that set if the change
 * listener agrees.
 */
package com.heytap.nearx.uikit.fragment;

import annotation.NonNull;
import annotation.StyleRes;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder;
import com.heytap.nearx.uikit.widget.dialogview.adapter.ChoiceListAdapter;
import com.heytap.nearx.uikit.widget.preference.NearMultiSelectListPreference;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class NearMultiSelectListPreferenceDialogFragment extends MultiSelectListPreferenceDialogFragmentCompat {
    /**
     * Bundle key under which the adapter's checked flags survive recreation.
     */
    private static final String VALUES_KEY = "COUIMultiSelectListPreferenceDialogFragment.values";

    private @StyleRes int theme = R.style.NearAlertDialog_BottomAssignment;
    private CharSequence title;
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private CharSequence[] summaries;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private NearAlertDialogBuilder dialogBuilder;
    private ChoiceListAdapter adapter;
    /**
     * Initial flags handed to the adapter; after onCreateDialog, the adapter's own flags are the
     * ones read and saved.
     */
    private boolean[] checkedStates;

    private int gravity = -1;

    /**
     * Matches the stored selection against entryValues, so a saved value is shown as checked
     * when it equals the value of the entry at the same position.
     */
    private boolean[] toCheckedStates(Set<String> selectedValues) {
        // Example: entryValues {"a","b","c"} and stored values {"c"} give {false, false, true}.
        // Entries beyond the end of entryValues stay unchecked.
        boolean[] checkedStates = new boolean[entries.length];
        for (int i = 0; i < checkedStates.length; i++) {
            checkedStates[i] = i < entryValues.length
                    && selectedValues.contains(entryValues[i].toString());
        }
        return checkedStates;
    }

    /**
     * Reverses toCheckedStates by mapping each checked row back to its entry value. Flags {true,
     * false, true} with values {"a","b","c"} give {"a","c"}. The loop stops at the shorter array,
     * and because the result is a set, duplicate values collapse.
     */
    @NonNull
    private Set<String> getSelectedValues() {

            Set<String> selectedValues = new HashSet<>();
            boolean[] checks = adapter.getCheckedStates();
            for (int i = 0; i < checks.length && i < entryValues.length; i++) {
                if (checks[i]) {
                    selectedValues.add(entryValues[i].toString());
                }
            }
            return selectedValues;
    }

    /**
     * Call this method to create a new NearMultiSelectListPreferenceDialogFragment.
     *
     * @param key The key to which this fragment should bind.
     *
     * @return a new instance of NearMultiSelectListPreferenceDialogFragment
     */
    public static NearMultiSelectListPreferenceDialogFragment newInstance(String key) {
        NearMultiSelectListPreferenceDialogFragment fragment = new NearMultiSelectListPreferenceDialogFragment();
        Bundle args = new Bundle(1);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTheme(@StyleRes int resid) {
        this.theme = resid;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NearMultiSelectListPreference preference = (NearMultiSelectListPreference) getPreference();
        title = preference.getDialogTitle();
        entries = preference.getEntries();
        entryValues = preference.getEntryValues();
        summaries = preference.getSummaries();
        positiveText= preference.getPositiveButtonText();
        negativeText = preference.getNegativeButtonText();
        // A fresh start derives the flags from the stored values; a restore reuses the flags
        // written by onSaveInstanceState.
        if (savedInstanceState == null) {
            checkedStates = toCheckedStates(preference.getValues());
        } else {
            checkedStates = savedInstanceState.getBooleanArray(VALUES_KEY);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before onSaveInstanceState and onDialogClosed, because both read this adapter.
        adapter = new ChoiceListAdapter(getContext(),
                R.layout.nx_select_dialog_multichoice, entries, summaries, checkedStates, true);
        // Passing this routes row and button clicks to the base fragment's onClick, which records
        // the pressed button for the close callback.
        dialogBuilder = new NearAlertDialogBuilder(Objects.requireNonNull(getContext()), theme).
                setTitle(title).
                setAdapter(adapter, this).
                setPositiveButton(positiveText, this).
                setNegativeButton(negativeText, this);
        Dialog dialog = dialogBuilder.create();

        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBooleanArray(VALUES_KEY, adapter.getCheckedStates());
    }

    @Override
    public void onStart() {
        super.onStart();
        if ((gravity != -1) && (getDialog() != null)) {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = gravity;
            dialogWindow.setAttributes(lp);
        }
        if (getPreference() == null) {
            dismiss();
        } else {
            if (dialogBuilder != null) {
                // Called after super.onStart has shown the dialog, so the builder can adjust views
                // that exist only once the dialog is shown.
                dialogBuilder.updateViewAfterShown();
            }
        }
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Any close other than the positive button keeps the stored set, and row checks made in
        // the meantime are dropped.
        if (!positiveResult) {
            return;
        }

        Set<String> values = getSelectedValues();
        NearMultiSelectListPreference preference = (NearMultiSelectListPreference) getPreference();
        // The set is rebuilt from the adapter on each close. callChangeListener may veto it, and
        // then the preference stays unchanged.
        if (preference != null && preference.callChangeListener(values)) {
            preference.setValues(values);
        }
    }

    public int getTheme() {
        return theme;
    }

    public int getGravity() {
        return gravity;
    }
}
