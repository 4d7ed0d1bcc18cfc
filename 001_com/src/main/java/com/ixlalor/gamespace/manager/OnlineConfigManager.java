/*
 * Pulls the remote config entry for game space, keeps two package lists from it, and writes those
 * packages into the install white-list database. init registers a config observer tied to a
 * background handler thread and schedules one direct grab 100 ms later. Both the grab and the
 * observer callback run parseConfig and then applyConfigLists. parseConfig saves each list's raw
 * JSON to preferences and replaces the in-memory copy, and applyConfigLists falls back to those
 * preferences when a list is empty. The lists are static, and they are rebuilt while holding the
 * list object's lock.
 */
package com.ixlalor.gamespace.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.ixlalor.compat.config.ConfigGrabberCompat;
import com.ixlalor.compat.config.ConfigObserverCompat;
import com.ixlalor.gamespace.utils.GameSpacePrefStore;
import com.oplus.games.core.AppConfig;

import callback.ConfigCallbacks;
import com.oplus.games.db.InstallWhiteListDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConfigManager implements ConfigCallbacks.Callback {
    private static final String ADD_TO_GAME_SPACE_LIST_KEY = "add_to_game_space_list";
    public static final String EPIC_AVAILABLE_KEY = "epic_available";
    /**
     * Message code the handler answers by fetching and applying the config; init sends this value
     * as the literal 1.
     */
    private static final int MSG_GRAB_CONFIG = 1;
    private static OnlineConfigManager _instance;
    private static final String TAG = "OPOnlineConfigManager_GS";
    private static final String ROM_APP_CONFIG_KEY = "ROM_APP_OPGameSpace";
    private static final String SILENT_INSTALL_WHITE_LIST_KEY = "silent_install_white_list";
    /**
     * Package names from the silent_install_white_list entry, shared by parseConfig and the
     * preference loader.
     */
    private static List<String> silentInstallWhiteList = new ArrayList();
    /**
     * Package names from the add_to_game_space_list entry, handled the same way.
     */
    private static List<String> addToGameSpaceList = new ArrayList();
    private Context context;
    private ConfigObserverCompat configManager;
    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Observer callback for config changes; it runs the same parse-then-apply sequence as the grab
     * message.
     */
    class ConfigUpdateListener implements ConfigObserverCompat.ConfigUpdater {
        @Override
        public void updateConfig(JSONArray jsonArray) {
            Log.d(OnlineConfigManager.TAG, "Online config, updateConfig");
            OnlineConfigManager.this.parseConfig(jsonArray);
            OnlineConfigManager.this.applyConfigLists();
        }
    }

    private OnlineConfigManager(Context context) {
        this.context = context;
        // The thread must be started before the handler is built, because the handler needs its
        // looper.
        this.handlerThread = new HandlerThread(TAG);
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.d(OnlineConfigManager.TAG, "GameSpace handleMessage");
                if (msg.what == 1) {
                    // Fetches the config synchronously on the handler thread, so the work stays
                    // off the thread that called init.
                    JSONArray json = new ConfigGrabberCompat(OnlineConfigManager.this.context, OnlineConfigManager.ROM_APP_CONFIG_KEY).grabConfig();
                    OnlineConfigManager.this.parseConfig(json);
                    OnlineConfigManager.this.applyConfigLists();
                }
            }
        };
    }

    /**
     * Rebuilds addToGameSpaceList from the JSON array that parseConfig saved. An empty or absent
     * preference leaves the list unchanged.
     */
    private static void loadAddToGameSpaceListFromPref() {
        String savedJsonStr = GameSpacePrefStore.getString(AppConfig.getContext(), ADD_TO_GAME_SPACE_LIST_KEY, "");
        if (!TextUtils.isEmpty(savedJsonStr)) {
            JSONArray json = null;
            try {
                json = new JSONArray(savedJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "getEpicGamesListFromPref:" + json.toString());
            try {
                synchronized (addToGameSpaceList) {
                    // Clearing and refilling under the lock means another holder of the same lock
                    // never sees a half-built list. If an element fails to parse, the list keeps
                    // only the entries read before it.
                    addToGameSpaceList.clear();
                    for (int i = 0; i < json.length(); i++) {
                        String addToGameSpaceListItem = json.getString(i);
                        addToGameSpaceList.add(addToGameSpaceListItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as loadAddToGameSpaceListFromPref, but for the silent-install white list.
     */
    private static void loadSilentInstallWhiteListFromPref() {
        String savedJsonStr = GameSpacePrefStore.getString(AppConfig.getContext(), SILENT_INSTALL_WHITE_LIST_KEY, "");
        if (!TextUtils.isEmpty(savedJsonStr)) {
            JSONArray json = null;
            try {
                json = new JSONArray(savedJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "getSilentInstallWhiteListFromPref:" + json.toString());
            try {
                synchronized (silentInstallWhiteList) {
                    silentInstallWhiteList.clear();
                    for (int i = 0; i < json.length(); i++) {
                        String appPackageName = json.getString(i);
                        silentInstallWhiteList.add(appPackageName);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Double-checked creation of the single instance. The context from the first call is kept for
     * its lifetime, and later callers' contexts are ignored.
     */
    public static OnlineConfigManager getInstance(Context context) {
        if (_instance == null) {
            synchronized (OnlineConfigManager.class) {
                if (_instance == null) {
                    _instance = new OnlineConfigManager(context);
                }
            }
        }
        return _instance;
    }

    /**
     * Each element is matched on its name field. A matching entry's value array is saved to
     * preferences first and then copied into the in-memory list. A JSONException from any element
     * ends the loop, but entries already handled keep what they saved. A null array is only
     * logged.
     */
    private void parseConfig(JSONArray jsonConfigs) {
        if (jsonConfigs == null) {
            Log.e(TAG, "parseConfigFromJson json is null");
            return;
        }
        try {
            for (int c = 0; c < jsonConfigs.length(); c++) {
                JSONObject jsonObj = jsonConfigs.getJSONObject(c);
                if (jsonObj.has("name") && jsonObj.getString("name").equals(SILENT_INSTALL_WHITE_LIST_KEY)) {
                    JSONArray jsonArray = jsonObj.getJSONArray("value");
                    Log.d(TAG, "parseConfigFromJson save:" + jsonArray.toString());
                    GameSpacePrefStore.putString(this.context, SILENT_INSTALL_WHITE_LIST_KEY, jsonArray.toString());
                    synchronized (silentInstallWhiteList) {
                        silentInstallWhiteList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String appPackageName = jsonArray.getString(i);
                            silentInstallWhiteList.add(appPackageName);
                            Log.i(TAG, "parse epic signature:" + appPackageName);
                        }
                    }
                }
                if (jsonObj.has("name") && jsonObj.getString("name").equals(ADD_TO_GAME_SPACE_LIST_KEY)) {
                    JSONArray jsonArray = jsonObj.getJSONArray("value");
                    Log.d(TAG, "parseConfigFromJson save:" + jsonArray.toString());
                    GameSpacePrefStore.putString(this.context, ADD_TO_GAME_SPACE_LIST_KEY, jsonArray.toString());
                    synchronized (addToGameSpaceList) {
                        addToGameSpaceList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String appPackageName = jsonArray.getString(i);
                            addToGameSpaceList.add(appPackageName);
                            Log.i(TAG, "parse epic Games:" + appPackageName);
                        }
                    }
                }
                if (jsonObj.has("cocos_available")) {
                    Log.d(TAG, "parseConfigFromJson :" + jsonObj.toString());
                    jsonObj.getBoolean("cocos_available");
                }
                if (jsonObj.has("epic_available")) {
                    Log.d(TAG, "parseConfigFromJson :" + jsonObj.toString());
                    jsonObj.getBoolean("epic_available");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The handler does nothing until a message arrives. This registers the observer with the
     * background handler, then queues the first grab 100 ms later so the config is applied even
     * without a change notification.
     */
    public void init() {
        Log.d(TAG, "init");
        this.configManager = new ConfigObserverCompat(this.context, this.handler, new ConfigUpdateListener(), ROM_APP_CONFIG_KEY);
        this.configManager.register();
        this.handler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Empty in-memory lists are first refilled from preferences, so lists saved by an earlier run
     * still reach the DAO when the fetched config had none. Every call passes each package to the
     * DAO again.
     */
    public void applyConfigLists() {
        if (silentInstallWhiteList.isEmpty()) {
            loadSilentInstallWhiteListFromPref();
        }
        if (!silentInstallWhiteList.isEmpty()) {
            for (String appPackageName : silentInstallWhiteList) {
                InstallWhiteListDao.getInstance(this.context).saveInstallAppWhiteList(appPackageName);
            }
        }
        if (addToGameSpaceList.isEmpty()) {
            loadAddToGameSpaceListFromPref();
        }
        if (!addToGameSpaceList.isEmpty()) {
            for (String appPackageName : addToGameSpaceList) {
                InstallWhiteListDao.getInstance(this.context).saveAddToGameSpaceApp(appPackageName);
            }
        }
    }

    /**
     * Unregisters the observer; it is a no-op before init has run.
     */
    public void stop() {
        ConfigObserverCompat configObserverCompat = this.configManager;
        if (configObserverCompat != null) {
            configObserverCompat.unregister();
        }
    }
}
