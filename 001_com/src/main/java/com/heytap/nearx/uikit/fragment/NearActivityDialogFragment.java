/*
 * Shows a preference's entries as a full-screen single-choice list inside an AppCompatDialog, with
 * a transparent status bar, a toolbar whose back arrow closes it, and an app bar that the list
 * scrolls beneath. onCreateDialog builds the window, toolbar and list. Each row tap stores its
 * index in checkedIndex, reports a positive click and dismisses. onDialogClosed then turns that
 * index into an entry value and saves it if the change listener agrees. Theme and gravity are
 * plain fields, so setTheme must run before onCreateDialog and setGravity before onStart to have
 * any effect.
 */
package com.heytap.nearx.uikit.fragment;

import annotation.NonNull;
import annotation.StyleRes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.ViewCompat;
import androidx.preference.ListPreferenceDialogFragmentCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.utils.NearDarkModeUtil;
import com.heytap.nearx.uikit.utils.NearDeviceUtil;
import com.heytap.nearx.uikit.widget.NearToolbar;
import com.heytap.nearx.uikit.widget.cardlist.NearCardListHelper;
import com.heytap.nearx.uikit.widget.preference.NearActivityDialogPreference;

public class NearActivityDialogFragment extends ListPreferenceDialogFragmentCompat {

	private @StyleRes int theme = R.style.Theme_Near_ActivityDialog;
	/**
	 * -1 leaves the window gravity as the theme sets it; any other value is written into the
	 * window attributes in onStart.
	 */
	private int gravity = -1;
	/**
	 * Held so the toolbar arrow and the row click listeners can dismiss the same dialog that
	 * onCreateDialog returned.
	 */
	private AppCompatDialog dialog;
	/**
	 * Index into the preference's entries of the row to mark checked and, after a tap, of the row
	 * to save. It is -1 when the current value matches no entry, which onDialogClosed treats as
	 * nothing to save.
	 */
	private int checkedIndex;

	@Override
	public NearActivityDialogPreference getPreference() {
		// Narrows the base preference; the cast throws ClassCastException if the key resolves to a
		// preference of another class.
		return (NearActivityDialogPreference) super.getPreference();
	}

	/**
	 * Looks up the platform's status bar height dimension by name and returns it in pixels. It
	 * returns -1 when the resource id is not found or reading it throws; the exception is only
	 * printed.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = -1;
		// 获取status_bar_height资源的ID
		int resourceId = context.getApplicationContext().getResources()
				.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			try {
				result = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Builds an empty full-width view exactly one status bar tall. Placed first in the app bar, it
	 * keeps the toolbar out from under the transparent status bar that the window is laid out
	 * beneath.
	 */
	private View createStatusBarView(Context context) {
		int statusBarHeight = getStatusBarHeight(context);
		ImageView img = new ImageView(context);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
		img.setLayoutParams(params);
		return img;
	}

	/**
	 * Call this method to create a new NearActivityDialogFragment.
	 *
	 * @param key The key to which this fragment should bind.
	 *
	 * @return a new instance of NearActivityDialogFragment
	 */
	public static NearActivityDialogFragment newInstance(String key) {
		NearActivityDialogFragment fragment = new NearActivityDialogFragment();
		Bundle args = new Bundle(1);
		args.putString("key", key);
		fragment.setArguments(args);
		return fragment;
	}

	public int getGravity() {
		return gravity;
	}

	public void setTheme(@StyleRes int resid) {
		this.theme = resid;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The anonymous subclass treats the home menu item as a close request and dismisses the
		// dialog instead of passing the item on.
		this.dialog = new AppCompatDialog(requireContext(), theme) {
			@Override
			public boolean onMenuItemSelected(int featureId, MenuItem item)
			{
				int itemId = item.getItemId();
				if (itemId == android.R.id.home) {
					dismiss();
					return true;
				}
				return super.onMenuItemSelected(featureId, item);
			}
		};
		// All window setup is skipped if the dialog has no window.
		if (dialog.getWindow() != null) {
			Window window = dialog.getWindow();
			View decorView = window.getDecorView();
			// From Lollipop on, content is laid out behind the status bar and the bar is made
			// transparent, which is why a spacer the bar's height is added to the app bar later.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				window.setStatusBarColor(Color.TRANSPARENT);
			}
			// Read after the fullscreen flag is set, so every value computed below keeps that
			// flag.
			int visibility = decorView.getSystemUiVisibility();

			int sdkInt = Build.VERSION.SDK_INT;
			int rom = NearDeviceUtil.getOsVersionCode();
			boolean isStatusBarWhite = getResources().getBoolean(R.bool.NX_list_status_white_enabled);

			if (rom >= 6 || rom == 0) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				boolean isDarkModeEnable = NearDarkModeUtil.isNightMode(dialog.getContext());
				int resultFlag = 0;

				// In night mode both light-bar flags are cleared, so the status and navigation bar
				// icons are drawn light.
				if (isDarkModeEnable) {
					resultFlag = visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
				} else if (sdkInt >= Build.VERSION_CODES.M) {
					// On Marshmallow and later the light status bar flag is added, unless the
					// NX_list_status_white_enabled resource is true, in which case only
					// LAYOUT_STABLE is added.
					if (!isStatusBarWhite) {
						resultFlag = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
					} else {
						resultFlag = visibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
					}
				} else {
					resultFlag = visibility | 16;
				}
				decorView.setSystemUiVisibility(resultFlag);
			}
		}

		// Inflated with no parent; the dialog sizes the root when setContentView runs.
		View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.nx_preference_listview, null);
		NearToolbar nearToolbar = rootView.findViewById(R.id.toolbar);
		nearToolbar.setNavigationIcon(androidx.core.content.ContextCompat.getDrawable(nearToolbar.getContext(), R.drawable.nx_back_arrow));
		nearToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		final AppBarLayout appBarLayout = rootView.findViewById(R.id.abl);
		final ListView listView = rootView.findViewById(R.id.nx_preference_listview);
		View divider = rootView.findViewById(R.id.divider_line);
		boolean isImmersive = getResources().getBoolean(R.bool.is_dialog_preference_immersive);
		// The divider under the app bar is hidden when the is_dialog_preference_immersive resource
		// is true.
		if (isImmersive) {
			divider.setVisibility(View.GONE);
		}

		// Lets the list pass its scrolls to a nested-scrolling parent.
		ViewCompat.setNestedScrollingEnabled(listView, true);
		View headerView = createStatusBarView(appBarLayout.getContext());
		// Index 0 puts the status bar spacer above the toolbar.
		appBarLayout.addView(headerView, 0, headerView.getLayoutParams());

		// Be attached to window and add header view in the end.
		appBarLayout.post(new Runnable() {
			@Override
			public void run() {
				// The posted task can run after the fragment is detached, when getResources would
				// throw, so it stops here.
				if (!isAdded()) {
					return;
				}

				// The app bar must be measured first, which is why this waits for a post. Example:
				// an app bar measuring 180 px plus a 24 px margin gives a 204 px invisible header,
				// so the first entry starts just below the app bar instead of behind it.
				int headerViewHeight = appBarLayout.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.nx_support_preference_listview_margin_top);

				View view = new View(appBarLayout.getContext());
				view.setVisibility(View.INVISIBLE);
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerViewHeight));
				// The header shifts every entry's list position by one, which the adapter below
				// accounts for.
				listView.addHeaderView(view);
			}
		});

		// With no preference the list stays empty, and onStart dismisses the dialog.
		if (getPreference() != null) {
			// findIndexOfValue returns -1 when the stored value is not among the entry values.
			checkedIndex = getPreference().findIndexOfValue(getPreference().getValue());
			nearToolbar.setTitle(getPreference().getDialogTitle());
			listView.setAdapter(new CheckedItemAdapter(requireContext(), R.layout.nx_preference_listview_item, R.id.checkedtextview, getPreference().getEntries()) {
				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					if (position == checkedIndex) {
						// setItemChecked takes list positions, which count header rows. With one
						// header and checkedIndex 2 it checks list position 3.
						listView.setItemChecked(listView.getHeaderViewsCount() + position, true);
					}

					View itemDiver = view.findViewById(R.id.itemdiver);
					final int count = getCount();
					if (itemDiver != null) {

						// The last row, or the only row, shows no divider; every other row gets
						// the preference divider drawable.
						if (count == 1 || position == count - 1) {
							itemDiver.setVisibility(View.GONE);
						} else {
							itemDiver.setBackgroundResource(R.drawable.nx_color_divider_preference_default);
						}
					}

					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The chosen index is stored before the positive callback, because
							// onDialogClosed reads checkedIndex.
							checkedIndex = position;
							NearActivityDialogFragment.this.onClick(null, DialogInterface.BUTTON_POSITIVE);
							dialog.dismiss();
						}
					});

					// The card background depends on where this row sits among all the
					// preference's entries.
					NearCardListHelper.setItemCardBackground(view, NearCardListHelper.getPositionInGroup(getPreference().getEntries().length, position));

					return view;
				}
			});
		}

		// Single choice mode makes setItemChecked clear any row that was checked before.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		dialog.setContentView(rootView);

		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after super.onStart has shown the dialog, so its window attributes can be changed.
		if ((gravity != -1) && (getDialog() != null)) {
			Window dialogWindow = getDialog().getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = gravity;
			dialogWindow.setAttributes(lp);
		}

		// Without a bound preference there are no entries to show and no value to save, so the
		// fragment closes itself.
		if (getPreference() == null) {
			dismiss();
		}
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {
		NearActivityDialogPreference preference = getPreference();
		// Only a positive close with a matching row saves. callChangeListener can veto the value,
		// and then the stored value stays as it was.
		if (positiveResult && checkedIndex >= 0) {
			String value = getPreference().getEntryValues()[checkedIndex].toString();
			if (preference.callChangeListener(value)) {
				preference.setValue(value);
			}
		}
	}

	/**
	 * Ids equal to positions, together with stable ids, let ListView track the checked row by id
	 * as well as by position.
	 */
	private static class CheckedItemAdapter extends ArrayAdapter<CharSequence> {

		CheckedItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
	}

	public int getTheme() {
		return theme;
	}


}
