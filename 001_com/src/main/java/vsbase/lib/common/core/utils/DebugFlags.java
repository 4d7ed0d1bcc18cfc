package vsbase.lib.common.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import sdk.lib.core.download.util.DownloadFiles;

/**
 * The instant games' small device helpers.
 */
public class DebugFlags {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * Whether this tap follows the last one within FAST_CLICK_INTERVAL ms; a tap that is not fast
     * becomes the last one.
     */
    public static synchronized boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Puts the text on the clipboard, under the text itself as its label.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        }
    }

    /**
     * The last path segment of the url, without its query or fragment; "" when there is none.
     */
    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = android.net.Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The screen's height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Whether a game launch must wait: a second tap within FAST_CLICK_INTERVAL ms of the last one.
     */
    public static boolean isLaunchBlocked() {
        return isFastClick();
    }

    /**
     * Whether the game's package of this version is unpacked in its download folder (a download
     * not yet finished, its ".part" file, does not count).
     */
    public static boolean isDownloaded(int gameId, String version) {
        java.io.File dir = new java.io.File(DownloadFiles.getDownloadDir(gameId, version));
        String[] files = dir.list((parent, name) -> !name.endsWith(".part"));
        return files != null && files.length > 0;
    }

    /**
     * The language of the default locale ("zh", "en", ...).
     */
    public static String getLanguage() {
        return java.util.Locale.getDefault().getLanguage();
    }

    /**
     * The height of the status bar, from the platform's status_bar_height dimension (0 if there
     * is none).
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Whether this is a debug build of the app.
     */
    public static boolean isDebug() {
        return com.oplus.games.BuildConfig.DEBUG;
    }

    /**
     * Whether the app runs on the test channel (the setting games.channel is 1), where games
     * get test ads and log their messages.
     */
    public static boolean isTestMode() {
        return "1".equals(System.getProperty("games.channel"));
    }

    /**
     * Whether the load type (GaIdStore.getLoadType) takes a game's package from its url.
     */
    public static boolean isUrlLoadType(int loadType) {
        return loadType == 0;
    }
}
