/*
 * Shows a ListPreference's entries as a single-choice list in a NearAlertDialogBuilder dialog,
 * with optional summary texts per row. onCreate copies the title, entries, values and summaries
 * from the preference. It takes the selected index from the stored value or from saved state, and
 * onCreateDialog turns that index into checked flags for the adapter. Tapping a row stores its
 * index, reports a positive click and dismisses, after which onDialogClosed saves the matching
 * entry value if the change listener agrees. onSaveInstanceState keeps the index across
 * recreation.
 */
package com.heytap.nearx.uikit.fragment;

import annotation.NonNull;
import annotation.StyleRes;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.preference.ListPreferenceDialogFragmentCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder;
import com.heytap.nearx.uikit.widget.dialogview.adapter.ChoiceListAdapter;
import com.heytap.nearx.uikit.widget.preference.NearListPreference;

import java.util.Objects;

public class NearListPreferenceDialogFragment extends ListPreferenceDialogFragmentCompat {
    /**
     * Bundle key under which selectedIndex survives recreation.
     */
    private static final String INDEX_KEY = "COUIListPreferenceDialogFragment.index";

    private @StyleRes int theme = R.style.NearAlertDialog_BottomAssignment;
    private CharSequence title;
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private CharSequence[] summaries;
    private NearAlertDialogBuilder dialogBuilder;

    private int gravity = -1;

    /**
     * -1 means no row is selected; onDialogClosed saves nothing in that case.
     */
    private int selectedIndex = -1;

    /**
     * Call this method to create a new NearListPreferenceDialogFragment.
     *
     * @param key The key to which this fragment should bind.
     *
     * @return a new instance of NearListPreferenceDialogFragment
     */
    public static NearListPreferenceDialogFragment newInstance(String key) {
        NearListPreferenceDialogFragment fragment = new NearListPreferenceDialogFragment();
        Bundle args = new Bundle(1);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NearListPreference preference = (NearListPreference) getPreference();
        // Both arrays are required before any dialog is built, so a missing array fails here
        // rather than while drawing the list.
        if (preference.getEntries() == null || preference.getEntryValues() == null) {
            throw new IllegalStateException("COUIListPreference requires an entries array and an entryValues array.");
        }
        title = preference.getDialogTitle();
        entries = preference.getEntries();
        entryValues = preference.getEntryValues();
        summaries = preference.getListItemTexts();
        // A fresh start reads the index from the preference's value, which gives -1 if it matches
        // no entry. A restore reuses the saved index and defaults to -1.
        if (savedInstanceState == null) {
            selectedIndex = preference.findIndexOfValue(preference.getValue());
        } else {
            selectedIndex = savedInstanceState.getInt(INDEX_KEY, -1);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean[] checkedState = null;
        // Flags are built only for an in-range index. For example, 3 entries with selectedIndex 1
        // give {false, true, false}, while -1 or an out-of-range index leaves the array null.
        if (entries != null && selectedIndex >= 0 && selectedIndex < entries.length) {
            checkedState = new boolean[entries.length];
            checkedState[selectedIndex] = true;
        }
        ChoiceListAdapter adapter = new ChoiceListAdapter(getContext(),
                R.layout.nx_select_dialog_singlechoice, entries, summaries,
                checkedState, false);
        // requireNonNull throws at once if the fragment has no context.
        dialogBuilder = new NearAlertDialogBuilder(Objects.requireNonNull(getContext()), theme).setTitle(title).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set before the positive callback so onDialogClosed sees the tapped row.
                selectedIndex = which;
                NearListPreferenceDialogFragment.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        Dialog dialog = dialogBuilder.create();

        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the index, which changes only when a row is tapped.
        outState.putInt(INDEX_KEY, selectedIndex);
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
        // The index is checked against entryValues because it indexes that array next. For
        // example, index 2 with only two values saves nothing.
        if (positiveResult && entries != null && selectedIndex >= 0 && selectedIndex < entryValues.length) {
            String value = entryValues[selectedIndex].toString();
            NearListPreference preference = (NearListPreference) getPreference();
            // The change listener may veto the value, and then the preference stays unchanged.
            if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
        }
    }

    public int getTheme() {
        return theme;
    }

    public int getGravity() {
        return gravity;
    }

    public void setTheme(@StyleRes int resid) {
        this.theme = resid;
    }

}
