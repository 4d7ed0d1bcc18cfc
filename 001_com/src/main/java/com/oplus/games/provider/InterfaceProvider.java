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
    private Context context;

    private boolean isInGameList(String str) {
        return AppLoader.getInstance(this.context).getSelectedPackageNames().contains(str);
    }

    private void getChangeVoiceShowState(Bundle bundle, Bundle bundle2) {
        if (!SharedPreferencesHelper.isSupportMagicVoice(this.context)) {
            LogUtil2.d(TAG, " methodGetChangeVoiceShowState by FunctionHelper.isSupportMagicVoice is false ");
            bundle.putBoolean("change_voice_enable_state", false);
            return;
        }
        String str = null;
        if (bundle2 != null) {
            str = bundle2.getString("game_pkg");
        }
        if (TextUtils.isEmpty(str)) {
            LogUtil2.d(TAG, " do nothing because packageName is empty! change_voice_enable_state = false ");
            bundle.putBoolean("change_voice_enable_state", false);
            return;
        }
        LogUtil2.d(TAG, " methodGetChangeVoiceShowState packageName = " + str);
        boolean isInGameList = isInGameList(str);
        List<String> supportMagicVoiceGameList = SharedPreferencesHelper.getSupportMagicVoiceGameList(this.context);
        if (!isInGameList || supportMagicVoiceGameList == null) {
            LogUtil2.d(TAG, " methodGetChangeVoiceShowState voice_show_state = false");
            bundle.putBoolean("change_voice_enable_state", false);
            return;
        }
        boolean contains = supportMagicVoiceGameList.contains(str);
        bundle.putBoolean("change_voice_enable_state", contains);
        if (contains) {
            bundle.putBoolean("change_voice_show_state", true);
        }
    }

    private void getEncryptPkgList(Bundle bundle, Bundle bundle2) {
        boolean z;
        ArrayList<String> arrayList;
        if (bundle2 != null) {
            arrayList = bundle2.getStringArrayList("encrypt_pkg_list");
            z = bundle2.getBoolean("is_only_for_game", true);
        } else {
            arrayList = null;
            z = true;
        }
        if (arrayList == null || arrayList.size() == 0) {
            LogUtil2.w(TAG, " methodGetEncryptPkgList do nothing because pkgList is empty! ");
            return;
        }
        List<String> selectedPackageNames = AppLoader.getInstance(this.context).getSelectedPackageNames();
        ArrayList<String> arrayList2 = new ArrayList<>();
        for (String next : arrayList) {
            arrayList2.add(z ?
                    selectedPackageNames.contains(next) ? Md5Utils.md5(next) : null :
                    Md5Utils.md5(next));
        }
        if (arrayList2.size() > 0) {
            bundle.putStringArrayList("encrypt_pkg_list", arrayList2);
        }
    }

    private void getGameDndState(Bundle bundle) {
        int b = GameDndHelper.INSTANCE.getState();
        LogUtil2.d(TAG, " methodGetGameDNDState value = " + b);
        bundle.putInt("game_dnd_state", b);
    }

    private void getGameDockState(Bundle bundle) {
        bundle.putBoolean("game_dock_state", false);
    }

    private void getGameHqvState(Bundle bundle, String str) {
        boolean isGameHqvOn = GameHqvUtils.isGameHqvOn(this.context, str);
        LogUtil2.d(TAG, "methodGetGameHqvState:" + str + ", isOn = " + isGameHqvOn);
        bundle.putBoolean("game_hqv_state", isGameHqvOn);
    }

    private void getGamePerformanceKind(Bundle bundle) {
        LogUtil2.d(TAG, "methodGetGamePerformanceKind");
    }

    private void getCalbeVexState(Bundle bundle, String str) {
        boolean calbeVexState = CalbeVexUtils.getCalbeVexState(this.context, str);
        LogUtil2.d(TAG, "methodGetCalbeVexState:" + str + ", isOn = " + calbeVexState);
        bundle.putBoolean("is_state_on", calbeVexState);
    }

    private void getHidePkgList(Bundle bundle) {
        List<String> selectedPackageNames = AppLoader.getInstance(this.context).getSelectedPackageNames();
        if (selectedPackageNames.size() > 0) {
            bundle.putStringArrayList("hide_pkg_list", (ArrayList) selectedPackageNames);
        }
        bundle.putString("game_box_component_name", "com.oplus.games/com.oplus.games.activity.GameBoxActivity");
    }

    private void isGamePkg(Bundle bundle, Bundle bundle2) {
        String str = null;
        if (bundle2 != null) {
            str = bundle2.getString("game_pkg");
        }
        if (TextUtils.isEmpty(str)) {
            LogUtil2.w(TAG, " methodIsGamePkg, pkg is empty!");
            return;
        } else if (AppLoader.getInstance(this.context).getSelectedPackageNames().contains(str)) {
            bundle.putBoolean("is_game", true);
            LogUtil2.d(TAG, " methodIsGamePkg true");
        } else {
            bundle.putBoolean("is_game", false);
            LogUtil2.d(TAG, " methodIsGamePkg false");
        }
    }

    private void isSupportGameHqv(Bundle bundle, String str) {
        boolean a = GameHqvUtils.isAppSupportHqv(this.context, str);
        LogUtil2.d(TAG, "methodIsSupportGameHqv:" + str + ", isSupportGameHqv = " + a);
        bundle.putBoolean("support_game_hqv", a);
    }

    private void isSupportCalbeVex(Bundle bundle, String str) {
        boolean isAppSupportShock = CalbeVexUtils.isAppSupportShock(this.context, str);
        LogUtil2.d(TAG, "methodIsSupportCalbeVex:" + str);
        bundle.putBoolean("support_game_shock", isAppSupportShock);
    }

    private void setGameDndState(Bundle bundle, Bundle bundle2) {
        int i = -1;
        if (bundle2 != null) {
            i = bundle2.getInt("game_dnd_state");
        }
        if (i == -1) {
            LogUtil2.d(TAG, " methodSetGameDNDState do nothing because value is invalid! ");
            return;
        }
        LogUtil2.d(TAG, " methodSetGameDockState value = " + i);
        GameDndHelper.INSTANCE.setState(i);
        GameDockHelper.INSTANCE.applyDndState(this.context, (i & 1) == 1, true);
    }

    private void setGameDockState(Bundle bundle, Bundle bundle2) {
        Boolean bool = null;
        if (bundle2 != null) {
            bool = Boolean.valueOf(bundle2.getBoolean("game_dock_state"));
        }
        if (bool == null) {
            LogUtil2.d(TAG, " METHOD_SET_GAME_DOCK_STATE do nothing because value is empty! ");
            return;
        }
        LogUtil2.d(TAG, " methodSetGameDockState value = " + bool);
        SharedPreferencesHelper.setGameDockTitle(this.context, bool.booleanValue());
    }

    private void setGameDockPanelState(Bundle bundle) {
    }

    private void setGameHqvState(Bundle bundle, String str, Bundle bundle2) {
        int i;
        if (bundle2 != null) {
            i = bundle2.getBoolean("game_hqv_state") ? 1 : 0;
        } else {
            i = 0;
        }
        LogUtil2.d(TAG, "methodSetGameHqvState:" + str + ", state = " + i);
        GameHqvUtils.initHqvState(this.context, str, i);
    }

    private void setGamePerformanceKind(Bundle bundle) {
        LogUtil2.d(TAG, "methodSetGamePerformanceKind kind = " + bundle.getInt("performance_model_kind_key"));
    }

    private void setCalbeVexState(Bundle bundle, String str, Bundle bundle2) {
        int i;
        if (bundle2 != null) {
            i = bundle2.getInt("game_shock_state");
        } else {
            i = 0;
        }
        LogUtil2.d(TAG, "methodSetCalbeVexState:" + str + ", state = " + i);
        CalbeVexUtils.updatePkgShockState(this.context, str, i);
    }

    @Override
    public Bundle call(String str, String str2, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        Bundle bundle2 = new Bundle();
        LogUtil2.d(TAG, "call method = " + str);
        if ("getHidePkgList".equals(str)) {
            getHidePkgList(bundle2);
        } else if ("getEncryptPkgList".equals(str)) {
            getEncryptPkgList(bundle2, bundle);
        } else if ("IsGamePkg".equals(str)) {
            isGamePkg(bundle2, bundle);
        } else if ("get_game_dock_state".equals(str)) {
            getGameDockState(bundle2);
        } else if ("set_game_dock_state".equals(str)) {
            setGameDockState(bundle2, bundle);
        } else if ("get_game_dnd_state".equals(str)) {
            getGameDndState(bundle2);
        } else if ("set_game_dnd_state".equals(str)) {
            setGameDndState(bundle2, bundle);
        } else {
            if ("is_support_game_shock".equals(str)) {
                isSupportCalbeVex(bundle2, str2);
            } else if ("get_game_shock_state".equals(str)) {
                getCalbeVexState(bundle2, str2);
            } else if ("set_game_shock_state".equals(str)) {
                setCalbeVexState(bundle2, str2, bundle);
            } else if ("is_support_game_hqv".equals(str)) {
                isSupportGameHqv(bundle2, str2);
            } else if ("get_game_hqv_state".equals(str)) {
                getGameHqvState(bundle2, str2);
            } else if ("set_game_hqv_state".equals(str)) {
                setGameHqvState(bundle2, str2, bundle);
            } else if ("get_change_voice_show_state".equals(str)) {
                getChangeVoiceShowState(bundle2, bundle);
                LogUtil2.i(TAG, bundle2.toString());
            } else if ("set_game_dock_panel_state".equals(str)) {
                setGameDockPanelState(bundle);
            } else if ("get_game_performance_kind".equals(str)) {
                getGamePerformanceKind(bundle2);
            } else if ("set_game_performance_kind".equals(str)) {
                setGamePerformanceKind(bundle);
            } else {
                bundle2 = GameExtensionHandler.handleCall(this.context, str, str2, bundle);
            }
        }
        LogUtil2.d(TAG, "call method coast " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
        return bundle2;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        this.context = getContext();
        LogUtil2.d(TAG, "onCreate");
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    static {
        uriMatcher.addURI("com.oplus.games.provider.InterfaceProvider", "interface", 101);
    }
}
