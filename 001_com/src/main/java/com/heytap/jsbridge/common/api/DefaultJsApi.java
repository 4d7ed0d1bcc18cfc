/*
 * Answers the CommonApi bridge calls that read device, network, locale, app and clipboard state.
 * It also handles toasts, vibration and orientation through the context from
 * AppContext.getContext(), and returns null, -1 or nothing when that context is absent. Page,
 * title, login, share and history calls do nothing here or return null, 0 or false. The held
 * activity backs dialogs, app store jumps and the shake sensor. Results go back through Dispatcher
 * callbacks; shake registrations build up in a shared list and sensor, which release() stops and
 * cancels.
 */
package com.heytap.jsbridge.common.api;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.heytap.jsbridge.AppContext;
import com.heytap.jsbridge.Dispatcher;
import com.nearme.jumper.appstore.AppStoreJumper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DefaultJsApi implements CommonApi {

    /**
     * Final and set once; used for dialogs, store jumps and the shake sensor, while the other
     * methods use AppContext.getContext() instead.
     */
    protected final AppCompatActivity activity;

    /**
     * Every dispatcher passed to registerShakeListener, in registration order; null until the
     * first registration, and emptied by release().
     */
    protected List<Dispatcher> callbacks;

    /**
     * Created on the first shake registration and kept after release(), so a later registration
     * reuses and restarts it.
     */
    protected ShakeSensorManager shakeSensorManager;

    /**
     * The activity is not null-checked here; doAction returns early when it is null.
     */
    public DefaultJsApi(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setPageTitle(String title) {
    }

    @Override
    public void finishPage() {
    }

    @Override
    public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
    }

    @Override
    public int getStatusBarHeight() {
        return 0;
    }

    @Override
    public void loadUrl(String url) {
    }

    @Override
    public void setRefreshEnabled(boolean refreshEnable) {
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public String getCookie() {
        return null;
    }

    @Override
    public void registerLoginListener(Dispatcher dispatcher) {
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public TimingInfo getTimingInfo() {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getUid() {
        return null;
    }

    @Override
    public UserInfo getUserInfo() {
        return null;
    }

    /**
     * Returns -1 when there is no context, the type is neither Wi-Fi nor mobile, or a mobile
     * subtype is unknown or unreadable; 0 when not connected; 1 for Wi-Fi; 2, 3 or 4 for the
     * mobile subtype groups below.
     */
    @Override
    @SuppressLint("MissingPermission")
    public int getNetworkType() {
        Context context = AppContext.getContext();
        if (context == null) {
            return -1;
        }
        // Stays -1 unless a case below assigns it, so an unlisted mobile subtype such as NR also
        // yields -1.
        int netWorkState = -1;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (activeNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    netWorkState = 1;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Without READ_PHONE_STATE the mobile subtype is not read and -1 is returned
                    // at once.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return netWorkState;
                    }
                    // LTE maps to 4, the UMTS, HSPA, EVDO and eHRPD group to 3, and the GPRS,
                    // EDGE, CDMA, 1xRTT and iDEN group to 2.
                    switch (tm.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netWorkState = 4;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            netWorkState = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netWorkState = 2;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // No active network, or one that is not connected, gives 0.
            netWorkState = 0;
        }
        return netWorkState;
    }

    /**
     * Builds AppInfo for this app's own package with flags 0, and returns null if there is no
     * context or the package lookup fails.
     */
    @Override
    public AppInfo getAppInfo() {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            AppInfo info = new AppInfo();
            info.packageName = packageName;
            // The label is loaded whether it is declared as a resource or as a literal string.
            info.appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            info.versionCode = packageInfo.versionCode;
            info.versionName = packageInfo.versionName;
            // shortName is the text after the last dot, so "a.b.c" gives "c"; a name without a dot
            // leaves shortName unset.
            if (!TextUtils.isEmpty(packageName)) {
                int index = packageName.lastIndexOf(".");
                if (index != -1) {
                    info.shortName = packageName.substring(index + 1);
                }
            }
            return info;
        } catch (PackageManager.NameNotFoundException exception) {
            return null;
        }
    }

    /**
     * Returns the text of the first clip item, or null when there is no context, no clip, or no
     * text in that item.
     */
    @Override
    public String getClipboardText() {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData == null || clipData.getItemAt(0) == null || clipData.getItemAt(0).getText() == null) {
            return null;
        }
        return clipData.getItemAt(0).getText().toString();
    }

    @Override
    public void setClipboardText(String text) {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is fixed; the text replaces whatever clip was there before.
        ClipData clipData = ClipData.newPlainText("dataObj_setClipboardText", text);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * Reads the locale of the app's resource configuration; only country and language are filled.
     */
    @Override
    public LocaleInfo getLocaleInfo() {
        Locale locale;
        Context context = AppContext.getContext();
        if (context != null) {
            Configuration config = context.getResources().getConfiguration();
            // From Android N on, the first entry of the locale list is used; older versions read
            // the single config.locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = config.getLocales().get(0);
            } else {
                locale = config.locale;
            }
        } else {
            // Without a context the JVM default locale is used, so a LocaleInfo is always
            // returned.
            locale = Locale.getDefault();
        }
        LocaleInfo info = new LocaleInfo();
        info.country = locale.getCountry();
        info.language = locale.getLanguage();
        return info;
    }

    @Override
    public void openUrl(UrlModel url) {
    }

    @Override
    public void share(ShareModel shareModel) {
    }

    /**
     * Does nothing without a context.
     */
    @Override
    public void showToast(String text, int duration) {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        // A duration of 0 gives a short toast; any other value, such as 1 or -1, gives a long one.
        Toast.makeText(context, text, duration == 0 ? Toast.LENGTH_SHORT
                : Toast.LENGTH_LONG).show();
    }

    /**
     * Fills fixed Build values; romVersion can be null when neither ROM property is set.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.platform = "android";
        info.osVersion = Build.VERSION.RELEASE;
        info.sdkInt = Build.VERSION.SDK_INT;
        info.brand = Build.BRAND;
        info.model = Build.MODEL;
        info.romVersion = getRomVersion();
        return info;
    }

    /**
     * The second property is read only when the first is null or empty, and null comes back when
     * both are.
     */
    private String getRomVersion() {
        String romVersion = readSystemProperty("ro.build.version.opporom");
        if (TextUtils.isEmpty(romVersion)) {
            romVersion = readSystemProperty("ro.build.version.oplusrom");
        }
        return romVersion;
    }

    /**
     * Calls the hidden SystemProperties.get(String) by reflection; any failure, such as a missing
     * class or method, gives null.
     */
    private static String readSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            String value = (String) clazz.getMethod("get", String.class).invoke(null, key);
            // An empty value becomes null, so callers test only for null.
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * Does nothing without a context; otherwise vibrates once for the given milliseconds.
     */
    @Override
    public void vibrate2(long milliseconds) {
        Context context = AppContext.getContext();
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * Acts only when AppContext.getContext() returns an Activity; otherwise the call does nothing.
     */
    @Override
    public void setOrientation(int state) {
        Context context = AppContext.getContext();
        if (context instanceof Activity) {
            // Only LANDSCAPE (0) gives landscape; state 1 or any other number, such as 5, gives
            // portrait.
            int mode = state == OrientationMode.LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            ((Activity) context).setRequestedOrientation(mode);
        }
    }

    /**
     * Delegates to AppStoreJumper with the held activity and a fixed 0 as third argument.
     */
    @Override
    public void openAppDetail(String packageName) {
        AppStoreJumper.jumpToApp(activity, packageName, 0);
    }

    /**
     * Returns whatever status AppStoreJumper.resolveStatus gives for this package and start value.
     */
    @Override
    public int openApp(String packageName, int start) {
        return AppStoreJumper.resolveStatus(activity, packageName, start);
    }

    /**
     * Each call adds the dispatcher to callbacks, adds a new shake listener for it, and calls
     * start() again.
     */
    @Override
    public void registerShakeListener(Dispatcher dispatcher) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(dispatcher);
        if (shakeSensorManager == null) {
            shakeSensorManager = new ShakeSensorManager(activity);
        }
        // Registering the same dispatcher twice adds two listeners, so each shake reports to it
        // twice.
        shakeSensorManager.addListener(() -> notifyShake(dispatcher));
        shakeSensorManager.start();
    }

    /**
     * Sends "onShake" through onResult; a null dispatcher is skipped.
     */
    private static void notifyShake(Dispatcher dispatcher) {
        if (dispatcher != null) {
            dispatcher.onResult("onShake");
        }
    }

    @Override
    public String getCurrentUrl() {
        return null;
    }

    @Override
    public void addToHistory(UrlModel url) {
    }

    @Override
    public void registerBackListener(Dispatcher dispatcher) {
    }

    @Override
    public String getShareTitle() {
        return null;
    }

    @Override
    public void showList(List<UrlModel> urls, int index) {
    }

    @Override
    public void stopMusic() {
    }

    /**
     * Stops the sensor and drops its listeners first, then sends onCancel to every registered
     * dispatcher in order and empties the list.
     */
    @Override
    public void release() {
        if (shakeSensorManager != null) {
            shakeSensorManager.stop();
            shakeSensorManager.clearListeners();
        }
        if (callbacks != null && !callbacks.isEmpty()) {
            for (int index = 0; index < callbacks.size(); index++) {
                callbacks.get(index).onCancel();
            }
            callbacks.clear();
        }
    }

    /**
     * Shows an alert with the model's title and content and reports clicks and dismissal to the
     * dispatcher.
     */
    @Override
    public void doAction(DialogModel model, Dispatcher dispatcher) {
        // Returns without calling the dispatcher when the activity is null or finishing, or the
        // content is empty.
        if (activity == null || activity.isFinishing()
                || TextUtils.isEmpty(model.content)) {
            return;
        }
        String title = model.title;
        String content = model.content;
        String positive = model.positive;
        String negative = model.negative;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(content);
        // A button is added only when its label is non-empty, so a dialog can have no buttons.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, (dialog, which) ->
                    notifyPositive(dispatcher, dialog, which));
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, (dialog, which) ->
                    notifyNegative(dispatcher, dialog, which));
        }
        // Set on every dialog; a button click dismisses the dialog, so the dispatcher gets
        // onResult for the click and then onSuccess("onDismiss").
        builder.setOnDismissListener(dialog ->
                notifyDismiss(dispatcher, dialog));
        builder.create().show();
    }

    /**
     * Reports "onClick:positive" through onResult.
     */
    private static void notifyPositive(Dispatcher dispatcher, DialogInterface dialog, int which) {
        dispatcher.onResult("onClick:positive");
    }

    private static void notifyNegative(Dispatcher dispatcher, DialogInterface dialog, int which) {
        dispatcher.onResult("onClick:negative");
    }

    /**
     * Uses onSuccess, unlike the two click handlers, which use onResult.
     */
    private static void notifyDismiss(Dispatcher dispatcher, DialogInterface dialog) {
        dispatcher.onSuccess("onDismiss");
    }

    /**
     * Passes the result of CalendarHelper.addEvent to onSuccess; without a context the dispatcher
     * is never called.
     */
    @Override
    public void addCalendarEvent(EventModel event, Dispatcher dispatcher) {
        Context context = AppContext.getContext();
        if (context != null) {
            dispatcher.onSuccess(CalendarHelper.addEvent(context, event));
        }
    }
}
