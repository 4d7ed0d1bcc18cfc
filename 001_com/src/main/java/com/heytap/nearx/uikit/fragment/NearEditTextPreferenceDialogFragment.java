/*
 * Shows an EditTextPreference's text field in a bottom sheet whose toolbar has a centred title and
 * Cancel and Save menu items. Each menu item records its matching button through the base onClick
 * and then dismisses, and the base fragment reports the close to onDialogClosed with whether Save
 * was pressed. A text watcher keeps Save disabled while the field is empty. onResume focuses the
 * field and asks for the soft keyboard, and onStart applies any gravity set with setGravity.
 */
package com.heytap.nearx.uikit.fragment;

import annotation.NonNull;
import annotation.StyleRes;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearToolbar;
import com.heytap.nearx.uikit.widget.edittext.NearEditText;
import com.heytap.nearx.uikit.widget.panel.NearBottomSheetDialog;

public class NearEditTextPreferenceDialogFragment extends EditTextPreferenceDialogFragmentCompat {

	/**
	 * Read only when onCreateDialog builds the sheet, so setTheme must be called before the dialog
	 * is created.
	 */
	private @StyleRes int theme = R.style.NXDefaultBottomSheetDialog;
	private NearEditText editText;

	/**
	 * -1 leaves the window gravity from the theme; other values are applied in onStart.
	 */
	private int gravity = -1;

	/**
	 * Call this method to create a new NearEditTextPreferenceDialogFragment.
	 *
	 * @param key The key to which this fragment should bind.
	 *
	 * @return a new instance of NearEditTextPreferenceDialogFragment
	 */
	public static NearEditTextPreferenceDialogFragment newInstance(String key) {
		NearEditTextPreferenceDialogFragment fragment = new NearEditTextPreferenceDialogFragment();
		Bundle args = new Bundle(1);
		args.putString("key", key);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity context = requireActivity();
		final NearBottomSheetDialog dialog = new NearBottomSheetDialog(requireActivity(), theme);
		// The base fragment inflates the preference's dialog layout, which must contain an
		// android.R.id.edit field and the toolbar looked up below.
		View mView = onCreateDialogView(context);

		editText = mView.findViewById(android.R.id.edit);

		final NearToolbar nearToolbar = mView.findViewById(R.id.normal_bottom_sheet_toolbar);
		nearToolbar.setTitle(getPreference().getDialogTitle());
		nearToolbar.setIsTitleCenterStyle(true);
		nearToolbar.inflateMenu(R.menu.edit_text_preference_dialog_menu);
		final MenuItem cancel = nearToolbar.getMenu().findItem(R.id.menu_cancel);
		final MenuItem save = nearToolbar.getMenu().findItem(R.id.menu_save);
		cancel.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// onClick records the negative button before the dismiss, so the close is reported
				// as not positive and the text is not saved.
				onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				dialog.dismiss();
				return true;
			}
		});
		save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Recording the positive button first makes the dismiss report a positive close,
				// which lets the base fragment save the typed text.
				onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				dialog.dismiss();
				return true;
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field disables Save, so an empty string cannot be confirmed from this
				// sheet.
				save.setEnabled(!TextUtils.isEmpty(s));
			}
		});
		// Bound after the watcher is attached, so text set while binding also passes through
		// afterTextChanged, and Save starts disabled when that text is empty.
		onBindDialogView(mView);
		dialog.setContentView(mView);
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (editText != null) {
			// Runs on every resume, so focus and the keyboard return each time the sheet comes
			// back to the front.
			editText.setFocusable(true);
			editText.requestFocus();
			if (getDialog() != null) {
				getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Applied after super.onStart has shown the dialog, when its window attributes can be
		// changed.
		if ((gravity != -1) && (getDialog() != null)) {
			Window dialogWindow = getDialog().getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = gravity;
			dialogWindow.setAttributes(lp);
		}
	}

	public int getGravity() {
		return gravity;
	}

	public void setTheme(@StyleRes int resid) {
		this.theme = resid;
	}

	public int getTheme() {
		return theme;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}
}
