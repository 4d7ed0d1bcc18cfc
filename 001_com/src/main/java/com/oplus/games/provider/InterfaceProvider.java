/*
 * Answers cross-process requests through ContentProvider.call. call picks a handler by the method
 * string, the handler fills a fresh result Bundle, and that Bundle is returned. Game membership
 * comes from the package names selected in AppLoader. The shock and HQV requests take the package
 * name from arg, while the other handlers read extras or nothing. Method names not listed here are
 * handed to GameExtensionHandler, whose Bundle replaces the empty result. The table-style query,
 * insert, update and delete operations return only null or 0.
 */
package com.oplus.games.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.oplus.games.core.utils.Md5Utils;
import com.oplus.games.mygames.module.app.manager.AppLoader;
import com.oplus.games.mygames.ui.settings.hqv.GameHqvUtils;
import com.oplus.games.mygames.ui.settings.shock.CalbeVexUtils;
import com.oplus.games.utils.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import extension.GameExtensionHandler;
import function.SharedPreferencesHelper;

import gamestate.GameDndHelper;
import gamestate.GameDockHelper;

public class InterfaceProvider extends ContentProvider {

    private static final String TAG = "InterfaceProvider";

    private static UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * Cached from getContext() in onCreate and passed to every helper the handlers call.
     */
    private Context context;

    /**
     * Membership is an exact string match against AppLoader's selected package names, fetched
     * again on each call.
     */
    private boolean isInGameList(String pkgName) {
        return AppLoader.getInstance(this.context).getSelectedPackageNames().contains(pkgName);
    }

    /**
     * change_voice_enable_state becomes true only when magic voice is supported, game_pkg in
     * extras is non-empty, the package is a selected game, and it appears in the supported game
     * list. change_voice_show_state is written only in that true case, so a caller reading it with
     * a default gets false otherwise.
     */
    private void getChangeVoiceShowState(Bundle bundle, Bundle extras) {
        if (!SharedPreferencesHelper.isSupportMagicVoice(this.context)) {
            LogUtil2.d(TAG, " methodGetChangeVoiceShowState by FunctionHelper.isSupportMagicVoice is false ");
            bundle.putBoolean("change_voice_enable_state", false);
            return;
        }
        String pkgName = null;
        if (extras != null) {
            pkgName = extras.getString("game_pkg");
        }
        if (TextUtils.isEmpty(pkgName)) {
            LogUtil2.d(TAG, " do nothing because packageName is empty! change_voice_enable_state = false ");
            bundle.putBoolean("change_voice_enable_state", false);
            return;
        }
        LogUtil2.d(TAG, " methodGetChangeVoiceShowState packageName = " + pkgName);
        boolean isInGameList = isInGameList(pkgName);
        List<String> supportMagicVoiceGameList = SharedPreferencesHelper.getSupportMagicVoiceGameList(this.context);
        if (!isInGameList || supportMagicVoiceGameList == null) {
            LogUtil2.d(TAG, " methodGetChangeVoiceShowState voice_show_state = false");
            bundle.putBoolean("change_voice_enable_state", false);
            return;
        }
        boolean contains = supportMagicVoiceGameList.contains(pkgName);
        bundle.putBoolean("change_voice_enable_state", contains);
        if (contains) {
            bundle.putBoolean("change_voice_show_state", true);
        }
    }

    /**
     * Hashes each requested name with Md5Utils.md5. When is_only_for_game is true, which is also
     * the default when the key is absent, non-game names become null entries instead of being
     * dropped, so output index i still matches input index i. Example: input [g, x] with only g
     * selected gives [md5(g), null]. A missing or empty request list leaves the result without the
     * key.
     */
    private void getEncryptPkgList(Bundle bundle, Bundle extras) {
        boolean onlyForGame;
        ArrayList<String> pkgList;
        if (extras != null) {
            pkgList = extras.getStringArrayList("encrypt_pkg_list");
            onlyForGame = extras.getBoolean("is_only_for_game", true);
        } else {
            pkgList = null;
            onlyForGame = true;
        }
        if (pkgList == null || pkgList.size() == 0) {
            LogUtil2.w(TAG, " methodGetEncryptPkgList do nothing because pkgList is empty! ");
            return;
        }
        List<String> selectedPackageNames = AppLoader.getInstance(this.context).getSelectedPackageNames();
        ArrayList<String> encryptedPkgList = new ArrayList<>();
        for (String next : pkgList) {
            encryptedPkgList.add(onlyForGame ?
                    selectedPackageNames.contains(next) ? Md5Utils.md5(next) : null :
                    Md5Utils.md5(next));
        }
        if (encryptedPkgList.size() > 0) {
            bundle.putStringArrayList("encrypt_pkg_list", encryptedPkgList);
        }
    }

    private void getGameDndState(Bundle bundle) {
        // The state integer is returned unchanged; setGameDndState stores the same kind of value.
        int state = GameDndHelper.INSTANCE.getState();
        LogUtil2.d(TAG, " methodGetGameDNDState value = " + state);
        bundle.putInt("game_dnd_state", state);
    }

    /**
     * Reports false for every caller; no stored dock state is read.
     */
    private void getGameDockState(Bundle bundle) {
        bundle.putBoolean("game_dock_state", false);
    }

    private void getGameHqvState(Bundle bundle, String pkgName) {
        boolean isGameHqvOn = GameHqvUtils.isGameHqvOn(this.context, pkgName);
        LogUtil2.d(TAG, "methodGetGameHqvState:" + pkgName + ", isOn = " + isGameHqvOn);
        bundle.putBoolean("game_hqv_state", isGameHqvOn);
    }

    /**
     * Only logs; the result stays empty, so the caller receives no performance kind key.
     */
    private void getGamePerformanceKind(Bundle bundle) {
        LogUtil2.d(TAG, "methodGetGamePerformanceKind");
    }

    private void getCalbeVexState(Bundle bundle, String pkgName) {
        boolean calbeVexState = CalbeVexUtils.getCalbeVexState(this.context, pkgName);
        LogUtil2.d(TAG, "methodGetCalbeVexState:" + pkgName + ", isOn = " + calbeVexState);
        bundle.putBoolean("is_state_on", calbeVexState);
    }

    /**
     * The hidden list is added only when non-empty, while the game box component name is added on
     * every call, so even an empty selection yields a non-empty result.
     */
    private void getHidePkgList(Bundle bundle) {
        List<String> selectedPackageNames = AppLoader.getInstance(this.context).getSelectedPackageNames();
        if (selectedPackageNames.size() > 0) {
            bundle.putStringArrayList("hide_pkg_list", (ArrayList) selectedPackageNames);
        }
        bundle.putString("game_box_component_name", "com.oplus.games/com.oplus.games.activity.GameBoxActivity");
    }

    /**
     * A missing or empty game_pkg leaves is_game absent rather than false, so a bad request can be
     * told apart from a non-game only by the missing key.
     */
    private void isGamePkg(Bundle bundle, Bundle extras) {
        String pkgName = null;
        if (extras != null) {
            pkgName = extras.getString("game_pkg");
        }
        if (TextUtils.isEmpty(pkgName)) {
            LogUtil2.w(TAG, " methodIsGamePkg, pkg is empty!");
            return;
        } else if (AppLoader.getInstance(this.context).getSelectedPackageNames().contains(pkgName)) {
            bundle.putBoolean("is_game", true);
            LogUtil2.d(TAG, " methodIsGamePkg true");
        } else {
            bundle.putBoolean("is_game", false);
            LogUtil2.d(TAG, " methodIsGamePkg false");
        }
    }

    private void isSupportGameHqv(Bundle bundle, String pkgName) {
        boolean isSupported = GameHqvUtils.isAppSupportHqv(this.context, pkgName);
        LogUtil2.d(TAG, "methodIsSupportGameHqv:" + pkgName + ", isSupportGameHqv = " + isSupported);
        bundle.putBoolean("support_game_hqv", isSupported);
    }

    private void isSupportCalbeVex(Bundle bundle, String pkgName) {
        boolean isAppSupportShock = CalbeVexUtils.isAppSupportShock(this.context, pkgName);
        LogUtil2.d(TAG, "methodIsSupportCalbeVex:" + pkgName);
        bundle.putBoolean("support_game_shock", isAppSupportShock);
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so only null extras or an explicit -1 are
     * skipped. The value is stored whole, and its lowest bit sets the flag passed to
     * applyDndState: for example 3 gives true and 2 gives false.
     */
    private void setGameDndState(Bundle bundle, Bundle extras) {
        int state = -1;
        if (extras != null) {
            state = extras.getInt("game_dnd_state");
        }
        if (state == -1) {
            LogUtil2.d(TAG, " methodSetGameDNDState do nothing because value is invalid! ");
            return;
        }
        LogUtil2.d(TAG, " methodSetGameDockState value = " + state);
        GameDndHelper.INSTANCE.setState(state);
        GameDockHelper.INSTANCE.applyDndState(this.context, (state & 1) == 1, true);
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so non-null extras without
     * game_dock_state store false through setGameDockTitle.
     */
    private void setGameDockState(Bundle bundle, Bundle extras) {
        Boolean dockState = null;
        if (extras != null) {
            dockState = Boolean.valueOf(extras.getBoolean("game_dock_state"));
        }
        if (dockState == null) {
            LogUtil2.d(TAG, " METHOD_SET_GAME_DOCK_STATE do nothing because value is empty! ");
            return;
        }
        LogUtil2.d(TAG, " methodSetGameDockState value = " + dockState);
        SharedPreferencesHelper.setGameDockTitle(this.context, dockState.booleanValue());
    }

    private void setGameDockPanelState(Bundle bundle) {
    }

    /**
     * The boolean is turned into 1 or 0 before initHqvState; null extras and a missing key both
     * give 0.
     */
    private void setGameHqvState(Bundle bundle, String pkgName, Bundle extras) {
        int state;
        if (extras != null) {
            state = extras.getBoolean("game_hqv_state") ? 1 : 0;
        } else {
            state = 0;
        }
        LogUtil2.d(TAG, "methodSetGameHqvState:" + pkgName + ", state = " + state);
        GameHqvUtils.initHqvState(this.context, pkgName, state);
    }

    /**
     * Receives the caller's extras, not the result; it only logs performance_model_kind_key and
     * stores nothing.
     */
    private void setGamePerformanceKind(Bundle bundle) {
        LogUtil2.d(TAG, "methodSetGamePerformanceKind kind = " + bundle.getInt("performance_model_kind_key"));
    }

    /**
     * game_shock_state goes to updatePkgShockState as an unchanged int; null extras and a missing
     * key both give 0.
     */
    private void setCalbeVexState(Bundle bundle, String pkgName, Bundle extras) {
        int state;
        if (extras != null) {
            state = extras.getInt("game_shock_state");
        } else {
            state = 0;
        }
        LogUtil2.d(TAG, "methodSetCalbeVexState:" + pkgName + ", state = " + state);
        CalbeVexUtils.updatePkgShockState(this.context, pkgName, state);
    }

    /**
     * Each handler writes into result, and one that returns early leaves it empty rather than
     * null. Only the fallback branch replaces result, with whatever GameExtensionHandler returns.
     * The elapsed time since entry is logged for every method.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        long currentTimeMillis = System.currentTimeMillis();
        Bundle result = new Bundle();
        LogUtil2.d(TAG, "call method = " + method);
        if ("getHidePkgList".equals(method)) {
            getHidePkgList(result);
        } else if ("getEncryptPkgList".equals(method)) {
            getEncryptPkgList(result, extras);
        } else if ("IsGamePkg".equals(method)) {
            isGamePkg(result, extras);
        } else if ("get_game_dock_state".equals(method)) {
            getGameDockState(result);
        } else if ("set_game_dock_state".equals(method)) {
            setGameDockState(result, extras);
        } else if ("get_game_dnd_state".equals(method)) {
            getGameDndState(result);
        } else if ("set_game_dnd_state".equals(method)) {
            setGameDndState(result, extras);
        } else {
            // The shock and HQV methods in this group read the target package name from arg, not
            // from extras.
            if ("is_support_game_shock".equals(method)) {
                isSupportCalbeVex(result, arg);
            } else if ("get_game_shock_state".equals(method)) {
                getCalbeVexState(result, arg);
            } else if ("set_game_shock_state".equals(method)) {
                setCalbeVexState(result, arg, extras);
            } else if ("is_support_game_hqv".equals(method)) {
                isSupportGameHqv(result, arg);
            } else if ("get_game_hqv_state".equals(method)) {
                getGameHqvState(result, arg);
            } else if ("set_game_hqv_state".equals(method)) {
                setGameHqvState(result, arg, extras);
            } else if ("get_change_voice_show_state".equals(method)) {
                getChangeVoiceShowState(result, extras);
                LogUtil2.i(TAG, result.toString());
            } else if ("set_game_dock_panel_state".equals(method)) {
                setGameDockPanelState(extras);
            } else if ("get_game_performance_kind".equals(method)) {
                getGamePerformanceKind(result);
            } else if ("set_game_performance_kind".equals(method)) {
                // The handler gets extras instead of result, so the returned Bundle stays empty
                // for this method.
                setGamePerformanceKind(extras);
            } else {
                // Unlisted method names go to the extension handler together with the cached
                // Context, arg and extras unchanged.
                result = GameExtensionHandler.handleCall(this.context, method, arg, extras);
            }
        }
        LogUtil2.d(TAG, "call method coast " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Caches the Context that every call handler later uses.
     */
    @Override
    public boolean onCreate() {
        this.context = getContext();
        LogUtil2.d(TAG, "onCreate");
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    static {
        uriMatcher.addURI("com.oplus.games.provider.InterfaceProvider", "interface", 101);
    }
}
