package com.oplus.games.explore.webview.nativeapi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import com.nearme.lanrelin.util.LanreLinBridgeUtil;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebViewHost;

import org.json.JSONObject;

/**
 * The page's calls about its screen: the title, the orientation, back, and the app's strings by
 * name. The screen is the host's context; the calls that change it run on the main thread.
 */
public class UiApi extends NativeApiBase {

    public UiApi(HybridWebPresenter presenter) {
        super(presenter);
    }

    private Activity getActivity() {
        HybridWebViewHost host = presenter.getView();
        if (host != null && host.getContext() instanceof Activity) {
            return (Activity) host.getContext();
        }
        return null;
    }

    public void receiveTitle(JSONObject json) {
        String title = JsonParams.getIdString(json);
        Activity activity = getActivity();
        if (title != null && activity != null) {
            LanreLinBridgeUtil.runOnMainThread(() -> activity.setTitle(title));
        }
    }

    public void forcePortrait(JSONObject json) {
        Activity activity = getActivity();
        if (activity != null) {
            LanreLinBridgeUtil.runOnMainThread(
                    () -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        }
    }

    public void forceLandscape(JSONObject json) {
        Activity activity = getActivity();
        if (activity != null) {
            LanreLinBridgeUtil.runOnMainThread(
                    () -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        }
    }

    public void onBackPressed(JSONObject json) {
        Activity activity = getActivity();
        if (activity != null) {
            LanreLinBridgeUtil.runOnMainThread(activity::onBackPressed);
        }
    }

    /** The screen's orientation (the {@code Configuration.ORIENTATION_*} value). */
    public String screenConfig() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return String.valueOf(activity.getResources().getConfiguration().orientation);
    }

    /** The app's string of that name, formatted with the arguments "0".."size-1" of args. */
    public String getString(String name, JSONObject args) {
        Context context = presenter.getView().getContext();
        int id = getIdentifier(context, name, "string");
        if (id == 0) {
            return "";
        }
        Object[] formatArgs = toArgs(args);
        return formatArgs.length > 0 ? context.getString(id, formatArgs) : context.getString(id);
    }

    /** The app's plural of that name for the quantity of the first argument, formatted with them all. */
    public String getPlurals(String name, JSONObject args) {
        Context context = presenter.getView().getContext();
        int id = getIdentifier(context, name, "plurals");
        if (id == 0) {
            return "";
        }
        Object[] formatArgs = toArgs(args);
        Resources resources = context.getResources();
        int quantity = formatArgs.length > 0 ? args.optInt("0") : 0;
        return resources.getQuantityString(id, quantity, formatArgs);
    }

    private static int getIdentifier(Context context, String name, String type) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    private static Object[] toArgs(JSONObject args) {
        int size = args == null ? 0 : args.optInt("size");
        Object[] result = new Object[Math.max(size, 0)];
        for (int i = 0; i < result.length; i++) {
            result[i] = args.opt(String.valueOf(i));
        }
        return result;
    }
}
