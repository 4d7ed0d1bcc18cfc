/*
 * Serves SharedPreferences reads and writes that are requested by method name, with Bundle
 * arguments and Bundle results. The constructor registers four handlers in methodMap, and dispatch
 * picks one by its method string. Every handler first returns null if extras is null, context is
 * null or key_share_preference_name is empty. It then opens that file with MODE_MULTI_PROCESS,
 * which makes the framework check the file on disk for changes made by other processes. Query and
 * edit share one value-type code (1 String, 2 int, 3 long, 4 float, 5 boolean, 6 string set) and
 * the key_key and key_value fields, so writers and readers must send matching codes.
 */
package com.oplus.games.provider.interact.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.oplus.games.utils.LogUtil2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CallSharedPreferenceStrategy implements InterfaceStrategy {

    private static final String TAG = "InterfaceStrategy.CallSharedPreferenceStrategy";

    /**
     * Maps a method string to its handler. The constructor fills it with four fixed keys, and
     * dispatch only reads it.
     */
    private ArrayMap<String, MethodStrategy> methodMap = new ArrayMap<>();
    /**
     * Reads one value: the stored entry for key_key, typed by key_value_type, falling back to the
     * caller's key_value. The answer goes back under key_value.
     */
    private MethodStrategy queryStrategy = new MethodStrategy() {

        @Override
        public Bundle handle(Context context, Bundle extras) {
            if (extras == null) {
                LogUtil2.warn(TAG, "methodQueryValues, extras is null!");
                return null;
            }
            if (context == null) {
                LogUtil2.warn(TAG, "methodQueryValues, context is null!");
                return null;
            }
            String preferenceName = extras.getString("key_share_preference_name");
            if (TextUtils.isEmpty(preferenceName)) {
                LogUtil2.warn(TAG, "methodQueryValues, preferenceName is null!");
                return null;
            }
            LogUtil2.info(TAG, "methodQueryValues preferenceName: " + preferenceName);
            // 使用Multi-Process模式获取双进程之间的SharedPreference
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName,
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

            Bundle result = null;
            String key = extras.getString("key_key");
            // An absent type reads as 0, which matches no case. The caller then gets an empty
            // Bundle rather than null, and no warning reaches them beyond the log.
            int type = extras.getInt("key_value_type");

            LogUtil2.info(TAG, "methodQueryValues key = " + key + ", valueType = " + type);

            result = new Bundle();
            // value types: 1 String, 2 int, 3 long, 4 float, 5 boolean, 6 string set
            switch (type) {
            case 1:
                String defaultString = extras.getString("key_value");
                result.putString("key_value", sharedPreferences.getString(key, defaultString));
                break;
            case 2:
                // Primitive defaults come from Bundle getters, so when key_value is absent or
                // holds another type the default is 0, 0L, 0f or false. For example, an unknown
                // int key sent without key_value returns 0.
                int defaultInt = extras.getInt("key_value");
                result.putInt("key_value", sharedPreferences.getInt(key, defaultInt));
                break;
            case 3:
                long defaultLong = extras.getLong("key_value");
                result.putLong("key_value", sharedPreferences.getLong(key, defaultLong));
                break;
            case 4:
                float defaultFloat = extras.getFloat("key_value");
                result.putFloat("key_value", sharedPreferences.getFloat(key, defaultFloat));
                break;
            case 5:
                boolean defaultBoolean = extras.getBoolean("key_value");
                result.putBoolean("key_value", sharedPreferences.getBoolean(key, defaultBoolean));
                break;
            case 6:
                // No caller default is read here, so a missing key gives a null list. The set is
                // copied into an ArrayList because Bundle offers putStringArrayList but no set
                // method; element order follows the set's iteration.
                Set<String> s = sharedPreferences.getStringSet(key, null);
                ArrayList<String> list = s != null ? new ArrayList<>(s) : null;
                result.putStringArrayList("key_value", list);
                break;
            default:
                LogUtil2.warn(TAG, "methodQueryValues unknown valueType:" + type);
                break;
            }
            LogUtil2.info(TAG, "methodQueryValues result: " + result.toString());

            return result;
        }
    };

    /**
     * Answers whether key_key exists in the file, as a boolean under key_results. No value type is
     * involved.
     */
    private MethodStrategy containStrategy = new MethodStrategy() {

        @Override
        public Bundle handle(Context context, Bundle extras) {
            if (extras == null) {
                LogUtil2.warn(TAG, "methodContainKey, extras is null!");
                return null;
            }
            if (context == null) {
                LogUtil2.warn(TAG, "methodContainKey, context is null!");
                return null;
            }
            String preferenceName = extras.getString("key_share_preference_name");
            if (TextUtils.isEmpty(preferenceName)) {
                LogUtil2.warn(TAG, "methodContainKey, preferenceName is null!");
                return null;
            }
            LogUtil2.info(TAG, "methodContainKey preferenceName: " + preferenceName);
            // 使用Multi-Process模式获取双进程之间的SharedPreference
            SharedPreferences sharedPreference = context.getSharedPreferences(preferenceName,
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);

            String key = extras.getString("key_key");
            LogUtil2.info(TAG, "methodQueryValues key = " + key);
            Bundle result = new Bundle();
            result.putBoolean("key_results", sharedPreference.contains(key));
            LogUtil2.info(TAG, "methodContainKey result: " + result.toString());

            return result;
        }
    };

    /**
     * Applies a batch of edit operations to a single Editor and then saves them with apply or
     * commit, as the outer key_op_type says. The operations arrive as a Bundle list under
     * key_results.
     */
    private MethodStrategy editStrategy = new MethodStrategy() {
        // Writes one operation Bundle into the Editor, using the same type codes as the query
        // handler. It returns the Editor that the put call hands back.
        private Editor putValue(Editor editor, Bundle extras) {
            Editor tempEditor = null;
            String key = extras.getString("key_key");
            int type = extras.getInt("key_value_type");
            LogUtil2.info(TAG, "editValue key = " + key + ", valueType = " + type);
            // value types: 1 String, 2 int, 3 long, 4 float, 5 boolean, 6 string set
            switch (type) {
            case 1:
                String stringValue = extras.getString("key_value");
                tempEditor = editor.putString(key, stringValue);
                break;
            case 2:
                int intValue = extras.getInt("key_value");
                tempEditor = editor.putInt(key, intValue);
                break;
            case 3:
                long longValue = extras.getLong("key_value");
                tempEditor = editor.putLong(key, longValue);
                break;
            case 4:
                float floatValue = extras.getFloat("key_value");
                tempEditor = editor.putFloat(key, floatValue);
                break;
            case 5:
                boolean booleanValue = extras.getBoolean("key_value");
                tempEditor = editor.putBoolean(key, booleanValue);
                break;
            case 6:
                ArrayList<String> setList = extras.getStringArrayList("key_value");
                // A null list is passed to putStringSet, which Android documents as the same as
                // removing the key. Otherwise duplicates collapse: [a, a, b] is stored as {a, b}.
                if (setList == null) {
                    tempEditor = editor.putStringSet(key, null);
                } else {
                    Set<String> set = new HashSet<>(setList);
                    tempEditor = editor.putStringSet(key, set);
                }
                break;
            default:
                LogUtil2.warn(TAG, "editValue unknown valueType: " + type);
                break;
            }
            return tempEditor;
        }

        @Override
        public Bundle handle(Context context, Bundle extras) {
            if (extras == null) {
                LogUtil2.warn(TAG, "methodEditor, extras is null!");
                return null;
            }
            if (context == null) {
                LogUtil2.warn(TAG, "methodEditor, context is null!");
                return null;
            }
            String preferenceName = extras.getString("key_share_preference_name");
            if (TextUtils.isEmpty(preferenceName)) {
                LogUtil2.warn(TAG, "methodEditor, preferenceName is null!");
                return null;
            }
            LogUtil2.info(TAG, "methodEditor preferenceName: " + preferenceName);
            // 使用Multi-Process模式获取双进程之间的SharedPreference
            SharedPreferences sharedPreference = context.getSharedPreferences(preferenceName,
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            Editor editor = sharedPreference.edit();
            // A missing list is treated as empty, so no edits are staged, but the apply or commit
            // below still runs.
            ArrayList<Bundle> editOps = extras.getParcelableArrayList("key_results");
            if (editOps == null) {
                editOps = new ArrayList<>();
            }
            if (editOps.size() > 0) {
                // Operations are staged in list order, with op codes 2 put, 3 clear and 4 remove.
                // Android's Editor performs clear before all puts on save, whatever the staging
                // order, so a clear listed after a put does not erase that put.
                for (Bundle bundle : editOps) {
                    int opType = bundle.getInt("key_op_type");
                    LogUtil2.info(TAG, "methodEditor opType: " + opType);
                    switch (opType) {
                    case 2: // put
                        editor = putValue(editor, bundle);
                        break;
                    case 4: // remove
                        String key = bundle.getString("key_key");
                        editor.remove(key);
                        break;
                    case 3: // clear
                        editor.clear();
                        break;
                    default:
                        LogUtil2.warn(TAG, "methodEditor unkonw op type:" + opType);
                        break;
                    }
                }
            }
            Bundle result = null;
            // The outer op code decides how edits are saved. Code 6 applies asynchronously and
            // returns null. Code 5 commits synchronously and reports success under key_results.
            // Any other value leaves the staged edits unsaved and returns null.
            int ocType = extras.getInt("key_op_type");
            if (ocType == 6) { // apply
                editor.apply();
            } else if (ocType == 5) { // commit
                boolean success = editor.commit();
                result = new Bundle();
                result.putBoolean("key_results", success);
            } else {
                LogUtil2.warn(TAG, "unknown applyOrCommit: " + ocType);
            }
            return result;
        }
    };

    /**
     * Returns every entry of the file as one string under key_all, in the map's text form, such as
     * {sound=true, level=3}. An empty file yields an empty Bundle without key_all.
     */
    private MethodStrategy getAllStrategy = new MethodStrategy() {

        @Override
        public Bundle handle(Context context, Bundle extras) {
            if (extras == null) {
                LogUtil2.warn(TAG, "mMethodGetAll, extras is null!");
                return null;
            }
            if (context == null) {
                LogUtil2.warn(TAG, "mMethodGetAll, context is null!");
                return null;
            }
            String preferenceName = extras.getString("key_share_preference_name");
            if (TextUtils.isEmpty(preferenceName)) {
                LogUtil2.warn(TAG, "mMethodGetAll, preferenceName is null!");
                return null;
            }
            LogUtil2.info(TAG, "mMethodGetAll preferenceName: " + preferenceName);
            // 使用Multi-Process模式获取双进程之间的SharedPreference
            SharedPreferences sharedPreference = context.getSharedPreferences(preferenceName,
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            Map<String, ?> map = sharedPreference.getAll();
            Bundle result = new Bundle();
            if (map != null && !map.isEmpty()) {
                LogUtil2.info(TAG, "mMethodGetAll: " + map.toString());
                result.putString("key_all", map.toString());
            }
            return result;
        }
    };

    /**
     * Registers each handler under its method name; dispatch matches these exact strings.
     */
    public CallSharedPreferenceStrategy() {
        methodMap.put("method_shared_preference_query", queryStrategy);
        methodMap.put("method_shared_preference_contain", containStrategy);
        methodMap.put("method_shared_preference_edit", editStrategy);
        methodMap.put("method_shared_preference_get_all", getAllStrategy);
    }

    /**
     * Looks up the handler for method and forwards context and extras unchanged. An unregistered
     * method returns null without touching any preferences.
     */
    @Override
    public Bundle dispatch(Context context, String method, Bundle extras) {
        LogUtil2.info(TAG, "method: " + method);
        MethodStrategy methodStrategy = methodMap.get(method);
        if (methodStrategy != null) {
            return methodStrategy.handle(context, extras);
        }
        return null;
    }
}
