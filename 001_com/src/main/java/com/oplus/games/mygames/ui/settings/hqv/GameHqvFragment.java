/*
 * A settings screen that lists the apps in the games provider's HQV table, each with its own
 * switch, under a main switch. onCreatePreferences inflates the preference XML and captures the
 * context. onViewCreated finds the preferences and adds the empty-state view beside the list. Each
 * onResume reloads appItems from the provider and then either shows the empty state or rebuilds
 * the content category. User toggles arrive in onPreferenceChange. A per-app change is written
 * through updatePackageState to pkgCheckedStates and GameHqvUtils, and the main switch checks or
 * clears the rows in bulk.
 */
package com.oplus.games.mygames.ui.settings.hqv;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.core.utils.BitmapUtils;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.helper.FeatureHelper;
import com.oplus.games.mygames.ui.base.BasePreferenceFragment;
import com.oplus.games.mygames.utils.GamesLog;
import com.oplus.games.mygames.utils.iconloader.IconLoader;
import com.oplus.games.mygames.widget.preference.GameHqvHeadPreference;
import com.oplus.games.mygames.widget.preference.MSwitchPreference;
import com.oplus.games.mygames.widget.preference.RightTextPreference;

import app.model.GameHqvItemInfo;
import games.provider.GamesContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameHqvFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {
    private static final String TAG = "GameBoxHqvFragment";
    private static final String KEY_HEAD = "support_game_hqv_head";
    private static final String KEY_CONTENT = "support_game_hqv_content";
    private static final String KEY_MAIN_SWITCH = "game_hqv_main_switch";

    private Context context;
    private MSwitchPreference mainSwitch;
    private View shockView;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private View emptyView;
    private PreferenceCategory contentCategory;
    private GameHqvHeadPreference headPreference;
    /**
     * Filled by loadAppList, deduplicated by stored label and sorted. Index i becomes the
     * preference order i in initPreferences.
     */
    private List<GameHqvItemInfo> appItems = new ArrayList<>();
    /**
     * pkgName and its checked state
     */
    private Map<String, Boolean> pkgCheckedStates = new ArrayMap<>();

    /**
     * Persists the state as 1 or 0. It does not change the preference widget, so callers set the
     * checked state themselves.
     */
    private void updatePackageState(String pkgName, boolean checked) {
        GamesLog.infoTagged(TAG, "changePreferenceState pkgName:" + pkgName + " checked:" + checked);
        pkgCheckedStates.put(pkgName, checked);
        GameHqvUtils.updateHqvState(context, pkgName, checked ? 1 : 0);
    }

    /**
     * Turning on checks only the rows whose key is in getSupportedHqvApps. Turning off clears
     * every TwoStatePreference row in the category. Rows of any other type are skipped in both
     * cases.
     */
    private void handleMainSwitch(boolean newValue) {
        GameHqvUtils.setHqvMainSwitch(newValue);
        if (newValue) {
            List<String> packages = GameHqvUtils.getSupportedHqvApps(context);
            for (String pkg : packages) {
                Log.i(TAG, "handleMainSwitchChanged pkgName:" + pkg);
                int count = contentCategory.getPreferenceCount();
                for (int i = 0; i < count; i++) {
                    Preference pre = contentCategory.getPreference(i);
                    Log.i(TAG, "handleMainSwitchChanged pkgName:" + pkg + ", pre " + pre.getKey());
                    if (pre instanceof TwoStatePreference) {
                        if (TextUtils.equals(pre.getKey(), pkg)) {
                            ((TwoStatePreference) pre).setChecked(true);
                            updatePackageState(pre.getKey(), true);
                            // Keys are package names, so the first match is enough and the inner
                            // scan stops there.
                            break;
                        }
                    }
                }
            }
        } else {
            // Runs before the loop below stores state 0 for each app through updatePackageState.
            GameHqvUtils.saveHqvOnApps(context);
            int count = contentCategory.getPreferenceCount();
            for (int i = 0; i < count; i++) {
                Preference pre = contentCategory.getPreference(i);
                if (pre instanceof TwoStatePreference) {
                    ((TwoStatePreference) pre).setChecked(false);
                    updatePackageState(pre.getKey(), false);
                }
            }
        }
    }

    /**
     * Loads the app list used by initPreferences()
     */
    private void loadAppList() {
        List<String> mAppAlreadyList = new ArrayList<>();
        // onResume calls this on every resume, so both collections are emptied first to keep rows
        // from piling up.
        if(appItems.size() > 0){
            appItems.clear();
        }
        if(pkgCheckedStates.size() > 0){
            pkgCheckedStates.clear();
        }
        int iconSize = (int) getResources().getDimension( AppResources.DimenRes.app_icon_size_in_preference);
        // Fallback labels keyed by package name, used when the package is not installed. The dedup
        // check below also uses these labels.
        Map<String, String> mGamesList = GameHqvUtils.newAppStateMap(context);
        Cursor cursor = null;
        try {
            // query the game apps from database
            cursor = context.getContentResolver().query(GamesContract.GAME_HQV_TABLE_URI,
                    null, null, null, null);
            if (cursor != null) {
                PackageManager pm = context.getPackageManager();
                // Column indexes are looked up once, before iterating the rows.
                int pkgNameIndex = cursor.getColumnIndex("pkg_name");
                int stateIndex = cursor.getColumnIndex("state");
                GamesLog.debugTagged(TAG, "initData, count = " + cursor.getCount());
                while (cursor.moveToNext()) {
                    String pkgName = cursor.getString(pkgNameIndex);
                    int state = cursor.getInt(stateIndex);
                    GamesLog.debugTagged(TAG, "initData, pkgName = " + pkgName + ", state = " + state);
                    GameHqvItemInfo item = new GameHqvItemInfo();
                    item.setPackageName(pkgName).setState(state);
                    String label = mGamesList.get(pkgName);
                    try {
                        // if the app has been installed, setLabel with the application info label.
                        PackageInfo pInfo = pm.getPackageInfo(pkgName, 0);
                        if (pInfo != null) {
                            item.setInstalled(true);
                            ApplicationInfo appInfo = pInfo.applicationInfo;
                            // When applicationInfo is null, the installed item gets no label here.
                            if (appInfo != null) {
                                item.setLabel(String.valueOf(appInfo.loadLabel(pm)));
                            }
                        } else {
                            item.setInstalled(false);
                            item.setLabel(label);
                        }
                        // The icon is rounded and then scaled to an iconSize square from the
                        // preference dimension.
                        Bitmap bitmap = IconLoader.getInstance(context.getApplicationContext())
                                .loadIcon(pkgName);
						item.setIcon(BitmapUtils.scaleToDrawable(context, BitmapUtils.toRoundedBitmap(bitmap),
								iconSize, iconSize));
                    } catch (PackageManager.NameNotFoundException e) {
                        // if not installed, use the stored label and the uninstalled icon
                        GamesLog.debugTagged(TAG, "initData not installed:" + pkgName);
                        GamesLog.errorTagged(TAG,"initData Exception:" + e);
                        item.setInstalled(false);
                        item.setLabel(label);
                        item.setIcon(getResources().getDrawable(AppResources.DrawableIds.ic_uninstalled_app));
                    }
                    GamesLog.debugTagged(TAG, item.toString());
                    // Rows are merged by the stored label, not by the loaded app label. Example:
                    // pkg a (uninstalled) and pkg b (installed) both map to label X. Row a is
                    // added at index 0, and row b then replaces index 0. If b were also
                    // uninstalled, b would be dropped. Rows with an empty label are never merged;
                    // each is appended.
                    if (!TextUtils.isEmpty(label) && mAppAlreadyList.contains(label)) {
                        int index =mAppAlreadyList.indexOf(label);
                        if (item.isInstalled()){  //displays  installed apps
                            appItems.set(index, item);
                        }
                    } else {
                        appItems.add(item);
                        mAppAlreadyList.add(label);
                    }
                }
            } else {
                GamesLog.debugTagged(TAG, "initData cursor is null!");
            }
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "initData failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Collections.sort(appItems, new HqvAppComparator());
    }

    /**
     * Only reached from onResume with a non-empty appItems, so the category is rebuilt from
     * scratch. Installed apps get a switch that is checked when state is 1. Uninstalled apps get a
     * text row marked as not installed.
     */
    public void initPreferences() {
        GamesLog.debugTagged(TAG, "initPreference");
        boolean mainSwitchOn = GameHqvUtils.isHqvMainSwitchOn();
        boolean defaultState = false;
        if (appItems.size() > 0) {
            Set<String> supportedApps = new HashSet<>();
            contentCategory.removeAll();
            for (int i = 0; i < appItems.size(); i++) {
                Preference pre;
                GameHqvItemInfo game = appItems.get(i);
                String pkgName = game.getPackageName();
                GamesLog.debugTagged(TAG, "initPreference pkgName:" + pkgName);
                if (game.isInstalled()){
                    pre = new SwitchPreferenceCompat(context);
                }else{
                    pre = new RightTextPreference(context);
                    ((RightTextPreference)pre).setText2(getString(AppResources.StringRes.not_installed));
                }
                pre.setKey(pkgName);
                pre.setIcon(game.getIcon());
                pre.setTitle(game.getLabel());
                // Keeps the order produced by HqvAppComparator.
                pre.setOrder(i);
                // The state is not kept in SharedPreferences. The provider, written through
                // updatePackageState, holds it.
                pre.setPersistent(false);
                pre.setOnPreferenceChangeListener(this);
                if (pre instanceof TwoStatePreference) {
                    ((TwoStatePreference) pre).setChecked(game.getState() == 1);
                    if (game.getState() == 1) {
                        defaultState = true;
                    }
                }
                contentCategory.addPreference(pre);
                supportedApps.add(pkgName);
            }
        }
        // Example: the main switch is stored off, but one installed app has state 1. The main
        // switch is then turned on and saved, so it never shows off while an app switch is on.
        if (!mainSwitchOn && defaultState) {
            mainSwitchOn = true;
            GameHqvUtils.setHqvMainSwitch(true);
        }
        mainSwitch.setChecked(mainSwitchOn);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Both the main switch and the per-app switches are two-state, so newValue is a Boolean
        // here.
        boolean checked = (boolean) newValue;
        String key = preference.getKey();
        GamesLog.infoTagged(TAG, "onPreferenceChange " + preference.getTitle() + " key " + key + " " + checked);
        if (KEY_MAIN_SWITCH.equals(key)) {
            handleMainSwitch(checked);
        } else {
            ((TwoStatePreference) preference).setChecked(checked);
            // Turning one app on also turns the main switch on. Turning an app off leaves the main
            // switch unchanged, even if no app remains on.
            if(checked){
                mainSwitch.setChecked(true);
                GameHqvUtils.setHqvMainSwitch(true);
            }
            updatePackageState(key, checked);
        }
        // Returning true accepts the new value for the preference.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAppList();

        // With no rows, the main switch and list are hidden, and the shock view is shown with its
        // empty view instead of the loading layout.
        boolean isNeedHideList = !(appItems.size() > 0);
        GamesLog.debugTagged(TAG, "isNeedHideList = " + isNeedHideList);
        if (isNeedHideList) {
            mainSwitch.setVisible(false);
            recyclerView.setVisibility(View.GONE);
            shockView.setVisibility(View.VISIBLE);
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mainSwitch.setVisible(true);
            recyclerView.setVisibility(View.VISIBLE);
            shockView.setVisibility(View.GONE);

            // list not empty, init the content preferences
            initPreferences();
        }

        // Updated on every resume, whether or not the list is empty.
        headPreference.setVisible(FeatureHelper.isSupportHqvPlus(context));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = getListView();
        ViewGroup root = (ViewGroup) recyclerView.getParent();
        // Inflated with attachToRoot false, so it has no parent yet and is added as a sibling of
        // the preference list.
        shockView = LayoutInflater.from(context).inflate(AppResources.Layout2.fragment_game_shock, root, false);
        if (shockView.getParent() == null) {
            root.addView(shockView);
        }
        loadingLayout = shockView.findViewById(AppResources.Id.loading_layout);
        emptyView = shockView.findViewById(AppResources.Id.empty_view);

        // These keys must match pref_game_hqv. A missing preference makes findPreference return
        // null, and the calls below and in onResume would then throw.
        contentCategory = (PreferenceCategory) findPreference(KEY_CONTENT);
        headPreference = (GameHqvHeadPreference) findPreference(KEY_HEAD);

        mainSwitch = (MSwitchPreference) findPreference(KEY_MAIN_SWITCH);
        mainSwitch.setHighlighted(true);
        mainSwitch.setOnPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);

        GamesLog.debugTagged(TAG, "onCreatePreferences");
        addPreferencesFromResource(AppResources.XmlRes.pref_game_hqv);
        // Captured here, before onViewCreated and onResume use it to inflate views and query the
        // provider.
        context = getContext();
    }
}
