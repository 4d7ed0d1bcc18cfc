/*
 * Builds and drives a per-game shock settings screen. On each resume, loadAppList reads the game
 * shock table from the provider, merges each row with JSON metadata from AppMetaHelper and package
 * manager data, and sorts the items. initPreference then rebuilds the content category with one
 * preference per game, folding grouped package variants into one row, and sets the main switch.
 * Switch changes arrive in onPreferenceChange and are stored through CalbeVexUtils, except that
 * enabling a game CalbeVexUtils reports as supporting shock AI first asks for confirmation in a
 * dialog. context is set in onCreatePreferences and the views and preferences in onViewCreated,
 * and onResume relies on both.
 */
package com.oplus.games.mygames.ui.settings.shock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.oplus.games.core.utils.BitmapUtils;
import com.oplus.games.core.utils.DeviceUtil2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.helper.AppMetaHelper;
import com.oplus.games.mygames.ui.base.BasePreferenceFragment;
import com.oplus.games.mygames.utils.GamesLog;
import com.oplus.games.mygames.utils.iconloader.IconLoader;
import com.oplus.games.mygames.widget.preference.FooterPreference;
import com.oplus.games.mygames.widget.preference.CalbeVexHeadPreference;
import com.oplus.games.mygames.widget.preference.MDividerSwitchPreference;
import com.oplus.games.mygames.widget.preference.MSwitchPreference;
import com.oplus.games.mygames.widget.preference.RightTextPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import game.shock.CalbeVexItemInfo;
import calbevex.CalbeVexHelper;
import gamespace.GameSpaceProviderHelper;
import games.provider.GamesContract;

/**
 * Settings screen listing games from the game shock table, with a main switch and one switch per
 * installed game; every switch change is written straight back through CalbeVexUtils.
 */
public class GameBoxShockFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {
    private static final String TAG = "GameBoxShockFragment";
    /**
     * These four keys are looked up with findPreference and must match the keys declared in
     * pref_game_shock.
     */
    private static final String CONTENT_KEY = "support_game_shock_content";
    private static final String HEAD_KEY = "support_game_shock_head";
    /**
     * onPreferenceChange compares against this key to tell the main switch apart from game rows,
     * whose keys are package names.
     */
    private static final String MAIN_SWITCH_KEY = "game_shock_main_switch";
    private static final String FOOTER_TIP_KEY = "game_shock_footer_tip";
    /**
     * 支持游戏振动ai 智能
     */
    public static final String SUPPORT_AI_KEY = "support-ai";
    /**
     * Keys into the per-package metadata map parsed in loadAppList, next to SUPPORT_AI_KEY.
     */
    public static final String DESCRIPTION_KEY ="description";
    public static final String LABEL_KEY ="label";
    /**
     * The confirmation dialog while it is open, otherwise null; the dialog button callbacks
     * dismiss it through this field.
     */
    private AlertDialog dialog;

    private CalbeVexHeadPreference headPreference;
    private PreferenceCategory contentCategory;
    private MSwitchPreference mainSwitch;

    private FooterPreference footerPreference;
    private RecyclerView recyclerView;

    /**
     * 空的布局
     */
    private View emptyView;
    /**
     * 加载布局
     */
    private LinearLayout loadingLayout;
    /**
     * the view shown when there is no game in the list
     */
    private View calbeVexView;

    /**
     * 游戏脉冲应用列表
     */
    private List<CalbeVexItemInfo> appList = new ArrayList<>();
    /**
     * Assigned in onCreatePreferences; loadAppList, the CalbeVexUtils calls and the view inflation
     * all read this field instead of calling getContext().
     */
    private Context context;
    /**
     * 吃鸡游戏
     */
    private String[] pubgPackages;

    /**
     * 英雄联盟
     */
    private String[] lolmPackages;

    /**
     * Stores state 1 for checked and 0 otherwise; it never touches the switch on screen, so
     * callers set that themselves.
     */
    private void changePreferenceState(String pkgName, boolean checked) {
        GamesLog.infoTagged(TAG, "changePreferenceState pkgName:" + pkgName + " checked:" + checked);
        CalbeVexUtils.updateShockState(context, pkgName, checked ? 1 : 0);
    }

    /**
     * Turning the main switch on re-enables only the games CalbeVexUtils reports as shock apps,
     * while turning it off first syncs those apps to the database and then clears every game
     * switch.
     */
    private void handleMainSwitchChanged(boolean checked) {
        // The main switch state is stored before any game is touched. The third argument is true
        // in every user-driven call, but false when initPreference turns the switch on by itself.
        CalbeVexUtils.setCalbeVexMainSwitchState(getContext(), checked, true);
        if (checked) {
            // For each package CalbeVexUtils returns, the category is scanned for the switch keyed
            // by that package name; the break stops at the first match, and packages without a row
            // are skipped.
            List<String> shockApps = CalbeVexUtils.getShockApps(context);
            for (String pkgName : shockApps) {
                Log.i(TAG, "handleMainSwitchChanged pkgName:" + pkgName);
                int preferenceCount = contentCategory.getPreferenceCount();
                for (int i = 0; i < preferenceCount; i++) {
                    Preference preference = contentCategory.getPreference(i);
                    Log.i(TAG, "handleMainSwitchChanged pkgName:" + pkgName + ", pre " + preference.getKey());
                    if (preference instanceof TwoStatePreference) {
                        TwoStatePreference sp = (TwoStatePreference) preference;
                        if (TextUtils.equals(preference.getKey(), pkgName)) {
                            sp.setChecked(true);
                            changePreferenceState(preference.getKey(), true);
                            break;
                        }
                    }
                }
            }
        } else {
            // This runs before the loop below writes state 0 for each game, so it still sees the
            // states that were stored before the switch went off.
            CalbeVexUtils.syncShockAppsToDb(context);
            int preferenceCount = contentCategory.getPreferenceCount();
            for (int i = 0; i < preferenceCount; i++) {
                Preference preference = contentCategory.getPreference(i);
                // Rows that are not TwoStatePreference are skipped, so they are neither unchecked
                // nor written.
                if (preference instanceof TwoStatePreference) {
                    TwoStatePreference preferenceCompat = (TwoStatePreference) preference;
                    preferenceCompat.setChecked(false);
                    changePreferenceState(preference.getKey(), false);
                }
            }
        }
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue) {
        // The cast expects a Boolean, which is what switch-type preferences deliver.
        boolean checked = (boolean) newValue;
        String key = preference.getKey();
        GamesLog.infoTagged(TAG, "onPreferenceChange " + preference.getTitle() + " " + checked);
        // Returning true lets the framework apply the new checked state to the main switch itself.
        if (MAIN_SWITCH_KEY.equals(key)) {
            handleMainSwitchChanged(checked);
            return true;
        } else if (checked && CalbeVexUtils.isGameSupportShockAi(context, key)) {
            int messageRes;
            // The dialog message is chosen by device type; the title and buttons are the same in
            // both cases.
            if (DeviceUtil2.isYiJiaDevice()) {
                messageRes = AppResources.StringRes.game_shock_switch_open_desc_yijia;
            } else {
                messageRes = AppResources.StringRes.game_shock_switch_open_desc_oupo;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(AppResources.StringRes.haptic_feedback_title)
                    .setMessage(messageRes)
                    .setNegativeButton(AppResources.StringRes.dialog_cancel, (dialog, which) -> onOpenDialogCancel(preference, dialog, which))
                    .setPositiveButton(AppResources.StringRes.hqv_continue_open, (dialog, which) -> onOpenDialogConfirm(preference, checked, key, dialog, which));
            // Kept in the field so that onPause, onStop and the button callbacks can dismiss it.
            dialog = builder.create();
            dialog.show();
            return false;
        } else {
            ((TwoStatePreference) preference).setChecked(checked);
            // Turning any game on also turns the main switch on, both on screen and in storage.
            // Turning a game off leaves the main switch as it is.
            if (checked) {
                mainSwitch.setChecked(true);
                CalbeVexUtils.setCalbeVexMainSwitchState(getContext(), true, true);
            }
            changePreferenceState(key, checked);
            // The tracking call runs after the stored state has been written.
            CalbeVexUtils.trackCalbeVexSwitch(context, key, checked ? 1 : 0);
        }
        // The dialog branch returns false above, so the switch stays off until the user confirms
        // in the dialog.
        return true;
    }

    /**
     * Repeats the enable steps of the plain branch of onPreferenceChange with the value fixed at
     * 1. checked is true here because the dialog is only shown when enabling.
     */
    private void onOpenDialogConfirm(Preference preference, boolean checked, String key, DialogInterface dialogInterface, int which) {
        ((TwoStatePreference) preference).setChecked(true);
        if (checked) {
            mainSwitch.setChecked(true);
            CalbeVexUtils.setCalbeVexMainSwitchState(getContext(), true, true);
        }
        changePreferenceState(key, true);
        CalbeVexUtils.trackCalbeVexSwitch(context, key, 1);
        dialog.dismiss();
        dialog = null;
    }

    /**
     * Nothing was stored when the dialog opened, so cancelling only resets the switch on screen
     * and closes the dialog.
     */
    private void onOpenDialogCancel(Preference preference, DialogInterface dialog1, int which) {
        ((TwoStatePreference) preference).setChecked(false);
        dialog.dismiss();
        dialog = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resource arrays of package names; isLolmGameAdded and isPubgGameAdded treat every name
        // in one array as the same game.
        lolmPackages = getContext().getResources().getStringArray(AppResources.ResArray.game_shock_lolm_packages);
        pubgPackages = getContext().getResources().getStringArray(AppResources.ResArray.game_shock_pubg_packages);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        GamesLog.debugTagged(TAG, " onPause");
        // onPause only dismisses the dialog and leaves the field set; onStop also clears it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The named update is sent to GameSpaceProviderHelper on every pause, with a null second
        // argument.
        GameSpaceProviderHelper.getInstance().updateSystemFile("update_opened_app_to_local_file", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from the provider on each resume, so changes made elsewhere, such
        // as in CalbeVexSceneActivity, show up when the user returns.
        loadAppList();
        // Example: a null cursor or a table with no rows leaves appList empty, which hides the
        // main switch and the list and shows calbeVexView with its empty view.
        boolean isNeedHideList = appList.size() > 0 ? false : true;
        GamesLog.debugTagged(TAG, "isNeedHideList = " + isNeedHideList);
        if (isNeedHideList) {
            mainSwitch.setVisible(false);
            recyclerView.setVisibility(View.GONE);
            calbeVexView.setVisibility(View.VISIBLE);
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mainSwitch.setVisible(true);
            recyclerView.setVisibility(View.VISIBLE);
            calbeVexView.setVisibility(View.GONE);
            initPreference();
        }
        // Visibility of the head preference depends only on device support, not on whether any
        // games were found.
        boolean supported = CalbeVexUtils.isShockSupported(getContext());
        headPreference.setVisible(supported);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the preference list's RecyclerView. calbeVexView goes into the same parent so
        // that onResume can switch between the two.
        recyclerView = getListView();
        ViewGroup parentArea1 = (ViewGroup) recyclerView.getParent();
        calbeVexView = LayoutInflater.from(context).inflate(
                AppResources.Layout.fragment_game_shock, parentArea1, false);
        // The view is inflated with attachToRoot false, so it has no parent yet and is added here
        // once for each view creation.
        if (calbeVexView.getParent() == null) {
            parentArea1.addView(calbeVexView);
        }
        loadingLayout = (LinearLayout) calbeVexView.findViewById(AppResources.Id.loading_layout);
        emptyView = calbeVexView.findViewById(AppResources.Id.empty_view);
        // onCreatePreferences has already loaded the XML by this point. A key missing from it
        // gives null, which fails at the calls below.
        contentCategory = (PreferenceCategory) findPreference(CONTENT_KEY);
        headPreference = (CalbeVexHeadPreference) findPreference(HEAD_KEY);
        mainSwitch = (MSwitchPreference) findPreference(MAIN_SWITCH_KEY);
        mainSwitch.setHighlighted(true);
        mainSwitch.setOnPreferenceChangeListener(this);
        footerPreference = (FooterPreference) findPreference(FOOTER_TIP_KEY);
        // getDimension returns pixels as a float, and the cast truncates it.
        int iconPadding = (int) getResources().getDimension(AppResources.DimenRes.shock_footer_icon_padding);
        footerPreference.setPaddings(iconPadding, 0);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        GamesLog.debugTagged(TAG, "onCreatePreferences");
        addPreferencesFromResource(AppResources.Xml.pref_game_shock);
        // This is the first assignment of context; onViewCreated and onResume both depend on it.
        context = getContext();
    }


    private void loadAppList() {
        // The list is refilled from scratch each time, so repeated resumes never pile up duplicate
        // items.
        if (appList.size() > 0) {
            appList.clear();
        }
        // Icon size in pixels, used for both width and height of every installed icon.
        int appSize = (int) getResources().getDimension(AppResources.DimenRes.app_icon_size_in_preference);
        Cursor cursor = null;
        // Maps a package name to a JSON object of string values, read below for support-ai,
        // description and label.
        Map<String, String> metaMap = AppMetaHelper.getSupportCalbeVexMap(context);
        try {
            cursor = context.getContentResolver().query(GamesContract.GAME_SHOCK_TABLE_URI, null, null, null, null);
            if (cursor != null) {
                PackageManager pm = context.getPackageManager();
                int pkgnameIndex = cursor.getColumnIndex("pkg_name");
                int stateCursor = cursor.getColumnIndex("state");
                int switchOnCursor = cursor.getColumnIndex("switch_on_time");
                while (cursor.moveToNext()) {
                    String pkgName = cursor.getString(pkgnameIndex);
                    int state = cursor.getInt(stateCursor);
                    long switchOnTime = cursor.getLong(switchOnCursor);
                    String metas = metaMap.get(pkgName);
                    CalbeVexItemInfo itemInfo = new CalbeVexItemInfo();
                    itemInfo.setPackageName(pkgName).setState(state).setSwitchOnTime(switchOnTime);
                    Map<String, String> value = null;
                    try {
                        // Gson returns null when metas is null, for example when a package has no
                        // metadata entry, and malformed JSON is logged. Both cases fall back to an
                        // empty map, so the lookups below give null instead of throwing.
                        value = new Gson().fromJson(metas, new TypeToken<Map<String, String>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        GamesLog.errorTagged(TAG, "Exception:" + e);
                    }
                    if (value == null) {
                        value = new HashMap<>();
                    }
                    // Example: {"support-ai":"1"} gives true, while "0", a missing key or any
                    // other string gives false.
                    itemInfo.setSupportAi("1".equals(value.get(SUPPORT_AI_KEY)));
                    itemInfo.setDescription(value.get(DESCRIPTION_KEY));
                    try {
                        PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
                        if (packageInfo != null) {
                            itemInfo.setInstalled(true);
                            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                            if (applicationInfo != null) {
                                String appName = String.valueOf(applicationInfo.loadLabel(pm));
                                itemInfo.setLabel(appName);
                            }
                        } else {
                            itemInfo.setInstalled(false);
                            itemInfo.setLabel(value.get(LABEL_KEY));
                        }
                        // Loading and resizing the icon happens only on the installed path.
                        // Anything thrown here other than NameNotFoundException goes to the outer
                        // catch and ends the whole load.
                        Bitmap icon = IconLoader.getInstance(getContext().getApplicationContext()).loadIcon(pkgName);
                        itemInfo.setIcon(BitmapUtils.resizeIcon(getContext(), BitmapUtils.convertIcon(icon), appSize, appSize));
                    } catch (PackageManager.NameNotFoundException e) {
                        GamesLog.debugTagged(TAG, "initData not installed:" + pkgName);
                        GamesLog.errorTagged(TAG, "initData Exception:" + e);
                        itemInfo.setInstalled(false);
                        // An uninstalled package found this way takes its label from the metadata.
                        itemInfo.setLabel(value.get(LABEL_KEY));
                        // Uninstalled games get a fixed placeholder drawable instead of a loaded
                        // icon.
                        itemInfo.setIcon(getResources().getDrawable(AppResources.DrawableIds.ic_uninstalled_app));
                    }
                    GamesLog.debugTagged(TAG, itemInfo.toString());
                    // This override applies to installed and uninstalled packages alike, and it
                    // replaces any label set above.
                    final CalbeVexHelper instance = CalbeVexHelper.INSTANCE;
                    if (instance.isPubgPackage(getContext(),itemInfo.getPackageName())) {
                        itemInfo.setLabel(getString(AppResources.StringRes.app_name_pubg));
                    } else if (instance.isLolmPackage(getContext(),itemInfo.getPackageName())) {
                        itemInfo.setLabel(getString(AppResources.StringRes.app_name_lolm));
                    }
                    appList.add(itemInfo);
                }
            } else {
                GamesLog.debugTagged(TAG, "initData cursor is null!");
                // the list is left unsorted when the query returns nothing
                return;
            }
        } catch (Exception exception) {
            // Any other exception ends the loop; the items added before it remain and are still
            // sorted below.
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Collections.sort(appList,new ShockAppComparator());
    }

    private void initPreference() {
        GamesLog.debugTagged(TAG, "initPreference");
        boolean calbeVexMainOn = CalbeVexUtils.isCalbeVexMainOn(getContext());
        boolean hasGameOn = false;
        if (appList.size() > 0) {
            Set<String> pkgNames = new HashSet<>();
            // The category is cleared only when there are items, so with an empty list the old
            // rows stay (onResume hides the list in that case).
            contentCategory.removeAll();
            for (int index = 0; index < appList.size(); index++) {
                CalbeVexItemInfo itemInfo = appList.get(index);
                String pkgName = itemInfo.getPackageName();
                // A package from one of the grouped arrays is skipped only when it is not
                // installed and a package from the same array already has a row; installed
                // packages always get a row. Example with an array {a, b}: the sorted list [a
                // installed, b uninstalled] gives one row, but [b uninstalled, a installed] gives
                // two.
                if (!isLolmGameAdded(pkgNames, pkgName) || itemInfo.isInstalled()) {
                    if (!isPubgGameAdded(pkgNames, pkgName) || itemInfo.isInstalled()) {
                        GamesLog.debugTagged(TAG, "initPreference pkgName:" + pkgName);
                        Preference pref;
                        if (itemInfo.isInstalled()) {
                            // An installed game that CalbeVexHelper reports as custom-supported
                            // gets a switch with an info button that opens its scene settings.
                            if(CalbeVexHelper.INSTANCE.isCustomSupportedApp(context,pkgName)){
                                MDividerSwitchPreference dividerPref = new MDividerSwitchPreference(getContext());
                                pref = dividerPref;
                                dividerPref.setInfoClickListener(view -> onSceneButtonClick(dividerPref, view));
                            }else{
                                pref = new SwitchPreferenceCompat(getContext());
                            }
                        } else {
                            // A game that is not installed gets a row marked with the
                            // not-installed text in place of a plain switch.
                            pref = new RightTextPreference(getContext());
                            ((RightTextPreference) pref).setText2(getString(AppResources.StringRes.not_installed));
                        }
                        pref.setKey(pkgName);
                        pref.setIcon(itemInfo.getIcon());
                        pref.setTitle(itemInfo.getLabel());
                        // The order follows the list index, so the rows keep the sorted order of
                        // appList.
                        pref.setOrder(index);
                        // Not persisted to shared preferences; the checked state comes from the
                        // provider's state column on every rebuild.
                        pref.setPersistent(false);
                        pref.setOnPreferenceChangeListener(this);
                        if (pref instanceof TwoStatePreference) {
                            TwoStatePreference tpref = (TwoStatePreference) pref;
                            // Only state 1 counts as on; any other value leaves the switch off.
                            tpref.setChecked(itemInfo.getState() == 1);
                            if (itemInfo.getState() == 1) {
                                hasGameOn = true;
                            }
                        }
                        contentCategory.addPreference(pref);
                        pkgNames.add(pkgName);
                    }
                }
            }
        }
        // If any game row is on while the stored main switch is off, the main switch is turned on,
        // with false as the third argument.
        if (!calbeVexMainOn && hasGameOn) {
            CalbeVexUtils.setCalbeVexMainSwitchState(getContext(), true, false);
            calbeVexMainOn = true;
        }
        mainSwitch.setChecked(calbeVexMainOn);
    }

    private void onSceneButtonClick(Preference preference, View view) {
        openSceneSettings(preference);
    }

    /**
     * Returns true only when pkgName is in lolmPackages and some package from that array, possibly
     * pkgName itself, is already in pkgNames. A package outside the array always gets false, so
     * the caller adds it.
     */
    private boolean isLolmGameAdded(Set<String> pkgNames, String pkgName) {
        boolean equals = false;
        for (String lolmPkg : lolmPackages) {
            if (lolmPkg.equals(pkgName)) {
                Log.i(TAG, "isExistLOLMGame equals:" + pkgName);
                equals = true;
                break;
            }

        }
        boolean flag = false;
        if (equals) {
            for (String lolmPkg : lolmPackages) {
                if (pkgNames.contains(lolmPkg)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Does the same check as isLolmGameAdded, but against pubgPackages.
     */
    private boolean isPubgGameAdded(Set<String> pkgNames, String pkgName) {
        boolean equals = false;
        for (String pubgPkg : pubgPackages) {
            if (pubgPkg.equals(pkgName)) {
                Log.i(TAG, "isExistPUBGGame equals:" + pkgName);
                equals = true;
                break;
            }
        }
        boolean flag = false;
        if (equals) {
            for (String pubgPkg : pubgPackages) {
                if (pkgNames.contains(pubgPkg)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Passes the package name, title and current checked state to CalbeVexSceneActivity under keys
     * taken from CalbeVexHelper. It starts the activity from the fragment's context, with no extra
     * intent flags.
     */
    private boolean openSceneSettings(Preference preference) {
        GamesLog.infoTagged(TAG, "onPreferenceClick " + preference.getTitle());
        Intent intent = new Intent(getContext(), CalbeVexSceneActivity.class);
        CalbeVexHelper instance = CalbeVexHelper.INSTANCE;
        intent.putExtra(instance.getKEY_PACKAGE_NAME(), preference.getKey());
        intent.putExtra(instance.getKEY_GAME_LABEL(), preference.getTitle());
        boolean checked = ((TwoStatePreference) preference).isChecked();
        intent.putExtra(instance.getKEY_SWITCH_ON(), checked);
        getContext().startActivity(intent);
        return true;
    }
}
