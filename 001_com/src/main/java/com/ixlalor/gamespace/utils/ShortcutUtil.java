/*
 * Pins game shortcuts through ShortcutManager and deletes shortcut rows directly from the
 * launcher's favorites and favorites_simplify content tables. addShortcut builds a
 * ShortCutActivity intent carrying the package, label and uid, gives it an ID from
 * createShortcutId, and asks the launcher to pin it, with a ShortcutReceiver broadcast as the
 * callback. Each public remove method runs its query-and-delete routine once per table URI,
 * deletes rows by _id through buildItemUri, and calls notifyChange only when something was
 * deleted. removeShortcut matches rows by title and then by the ID prefix from
 * buildShortcutIdPrefix, so it finds shortcuts whatever timestamp their ID ends with.
 */
package com.ixlalor.gamespace.utils;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ixlalor.gamespace.receiver.ShortcutReceiver;
import com.ixlalor.gamespace.ui.ShortCutActivity;

import java.net.URISyntaxException;

/**
 * Adds game shortcuts to the launcher and removes them from the launcher's favorites tables.
 */
public class ShortcutUtil {
    // The log tag.
    private static final String TAG = "ShortcutUtil";
    public static final String TABLE_FAVORITES = "favorites";
    public static final String TABLE_FAVORITES_SIMPLIFY = "favorites_simplify";
    /**
     * Both table URIs below are built from this authority; when no provider has it, query returns
     * null and the remove methods return false.
     */
    public static final String LAUNCHER_SETTINGS_AUTHORITY = "net.oneplus.launcher.settings";


    /**
     * Every ID from createShortcutId and buildShortcutIdPrefix starts with this, so the prefix
     * built for a package and uid is a substring of every ID created for them.
     */
    private static final String SHORTCUT_ID_PREFIX = "com.ixlalor.gamespace.shortcut:";
    /**
     * Has no trailing colon; removeAllShortcutsFromUri matches it with SQL LIKE '%...%' against
     * the whole stored intent string.
     */
    private static final String SHORTCUT_ID_KEYWORD = "com.ixlalor.gamespace.shortcut";

    public static final Uri FAVORITES_URI = Uri.parse(ContentResolver.SCHEME_CONTENT +
            "://" + LAUNCHER_SETTINGS_AUTHORITY + "/" + TABLE_FAVORITES);
    public static final Uri FAVORITES_SIMPLIFY_URI = Uri.parse(ContentResolver.SCHEME_CONTENT +
            "://" + LAUNCHER_SETTINGS_AUTHORITY + "/" + TABLE_FAVORITES_SIMPLIFY);

    /**
     * create a shortcut,and add shortcut to launcher
     */
    public static void addShortcut(Context context, String pkgName, int uid, Bitmap bitmap, String shortcutName) {
        // create shortcut
        ShortcutManager mShortcutMgr = context.getSystemService(ShortcutManager.class);
        // Pinning needs launcher support; when it is unsupported, the method returns without doing
        // anything or reporting it.
        if (mShortcutMgr.isRequestPinShortcutSupported()) {
            Intent shortcutIntent = new Intent(context, ShortCutActivity.class);
            shortcutIntent.putExtra("intent_pkg_name", pkgName);
            shortcutIntent.putExtra("intent_label", shortcutName);
            shortcutIntent.putExtra("intent_uid", uid);

            // ShortcutInfo requires its intent to have an action, or build() throws, so the action
            // is set before building.
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            Icon icon = Icon.createWithBitmap(bitmap);

            // Because the ID includes the current time, each pin request for the same package and
            // uid gets a new ID and can add another shortcut.
            ShortcutInfo mPinShortcutInfo = new ShortcutInfo.Builder(context, createShortcutId(pkgName, uid))
                    .setIcon(icon)
                    .setShortLabel(shortcutName)
                    .setIntent(shortcutIntent)
                    .build();

            Intent shortcutReceiverIntent = new Intent();
            shortcutReceiverIntent.setClass(context, ShortcutReceiver.class);
            shortcutReceiverIntent.putExtra("pkgName", pkgName);

            // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses one PendingIntent and
            // replaces its pkgName extra with the latest package.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    shortcutReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mShortcutMgr.requestPinShortcut(mPinShortcutInfo, pendingIntent.getIntentSender());
        }
    }

    /**
     * Example: ".../favorites" with id 42 gives ".../favorites/42", the single-row URI passed to
     * delete.
     */
    private static Uri buildItemUri(Uri uri, long id) {
        return Uri.parse(uri.toString() + "/" + id);
    }

    /**
     * Example: "pkg" with uid 10 at time 1000 gives "com.ixlalor.gamespace.shortcut:pkg:10:1000";
     * uid 0 or below omits the uid part.
     */
    private static String createShortcutId(String pkgName, int uid) {
        if (uid > 0) {
            return SHORTCUT_ID_PREFIX + pkgName + ":" + uid + ":" + System.currentTimeMillis();
        }
        return SHORTCUT_ID_PREFIX + pkgName + ":" + System.currentTimeMillis();
    }

    /**
     * Same format as createShortcutId without the time part, e.g.
     * "com.ixlalor.gamespace.shortcut:pkg:10"; removeShortcutFromUri uses it as a substring match.
     */
    private static String buildShortcutIdPrefix(String pkgName, int uid) {
        if (uid > 0) {
            return SHORTCUT_ID_PREFIX + pkgName + ":" + uid;
        }
        return SHORTCUT_ID_PREFIX + pkgName;
    }

    /**
     * Clears both tables; the boolean result from each table is ignored.
     */
    public static void removeAllShortcuts(Context context) {
        removeAllShortcutsFromUri(context, FAVORITES_URI);
        removeAllShortcutsFromUri(context, FAVORITES_SIMPLIFY_URI);
    }

    private static boolean removeAllShortcutsFromUri(Context context, Uri uri) {
        Log.d(TAG, "removeAllShortcut");
        ContentResolver contentResolver = context.getContentResolver();
        // Matches any row whose intent text contains the keyword anywhere, not only inside the
        // shortcut_id extra.
        Cursor cursor = contentResolver.query(uri, new String[]{"_id", "intent"}, "intent like ? ", new String[]{"%" + SHORTCUT_ID_KEYWORD + "%"}, null);
        int i = 0;
        if (cursor == null) {
            Log.e(TAG, "removeAllShortcut error, Cursor is null !!!!!");
            return false;
        }
        int intentColumn = cursor.getColumnIndexOrThrow("intent");
        int idColumn = cursor.getColumnIndexOrThrow("_id");
        try {
            // Each row whose intent parses is deleted; the shortcut_id extra is read only for the
            // log line.
            while (cursor.moveToNext()) {
                try {
                    Intent intent = Intent.parseUri(cursor.getString(intentColumn), 0);
                    if (intent == null) {
                        continue;
                    } else {
                        String stringExtra = intent.getStringExtra("shortcut_id");
                        i += contentResolver.delete(buildItemUri(uri, cursor.getLong(idColumn)), null, null);
                        Log.d(TAG, "removeAllShortcut deleted shortcutIdInDb:" + stringExtra);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            // i sums the delete counts across rows; notifyChange tells the table's observers to
            // reload only when at least one row was removed.
            if (i > 0) {
                contentResolver.notifyChange(uri, null);
                return true;
            }
            return false;

        } finally {
            cursor.close();
        }
    }

    public static void removeGameSpaceShortcuts(Context context) {
        removeGameSpaceShortcutFromUri(context, FAVORITES_URI);
        removeGameSpaceShortcutFromUri(context, FAVORITES_SIMPLIFY_URI);
    }

    private static boolean removeGameSpaceShortcutFromUri(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // If the query returns null or no rows, the second title is tried.
        Cursor query = contentResolver.query(uri, new String[]{"_id", "intent"}, "title=?", new String[]{"Games"}, null);
        if (query == null || query.getCount() == 0) {
            if (query != null) {
                query.close();
            }
            // retry with the Chinese title of the shortcut
            query = contentResolver.query(uri, new String[]{"_id", "intent"}, "title=?", new String[]{"游戏空间"}, null);
        }
        int i = 0;
        if (query == null) {
            Log.e(TAG, "removeGameSpaceShortcut error, Cursor is null !!!!!");
            return false;
        }
        // Only _id is read here; the intent column is fetched but not used by this method.
        int idColumn = query.getColumnIndexOrThrow("_id");
        try {
            // Every row with the matched title is deleted, but i is overwritten by each delete, so
            // the true/false result depends on the last row's delete count.
            while (query.moveToNext()) {
                i = contentResolver.delete(buildItemUri(uri, query.getLong(idColumn)), null, null);
            }
            Log.d(TAG, "removeGameSpaceShortcut rowsDeleted:" + i + " shortcut uninstalled");
            if (i > 0) {
                contentResolver.notifyChange(uri, null);
                return true;
            }
            return false;

        } finally {
            query.close();
        }
    }


    /**
     * Both tables are always tried, and the result is true only when each one had a row deleted;
     * if the shortcut is in only one table, this returns false even after a successful delete.
     */
    public static boolean removeShortcut(Context context, String shortcutName, String pkgName, int uid, boolean removeAll) {
        boolean isRemoveFromFavorites = removeShortcutFromUri(context, shortcutName, pkgName, uid, removeAll, FAVORITES_URI);
        boolean isRemoveFromFavoritesSimplify = removeShortcutFromUri(context, shortcutName, pkgName, uid, removeAll, FAVORITES_SIMPLIFY_URI);
        return isRemoveFromFavorites && isRemoveFromFavoritesSimplify;
    }

    private static boolean removeShortcutFromUri(Context context, String shortcutName, String pkgName, int uid, boolean removeAll, Uri uri) {
        Log.d(TAG, "removeShortcut shortcutName:" + shortcutName + " pkgName:" + pkgName);
        ContentResolver contentResolver = context.getContentResolver();

        // Rows are first narrowed by exact title, so a shortcut whose title differs is not found
        // even if its ID matches.
        Cursor query = contentResolver.query(uri, new String[]{"_id", "intent"}, "title=?", new String[]{shortcutName}, null);
        int i = 0;
        if (query == null) {
            Log.e(TAG, "removeShortcut error, Cursor is null !!!!!");
            return false;
        }
        int intentColumn = query.getColumnIndexOrThrow("intent");
        int idColumn = query.getColumnIndexOrThrow("_id");
        String shortcutId = buildShortcutIdPrefix(pkgName, uid);
        try {
            while (query.moveToNext()) {
                try {
                    String string = query.getString(intentColumn);
                    // A null intent column is replaced with an empty string before parseUri.
                    if (string == null) {
                        string = "";
                    }
                    Intent intent = Intent.parseUri(string, 0);
                    if (intent == null) {
                        continue;
                    } else {
                        String stringExtra = intent.getStringExtra("shortcut_id");
                        Log.d(TAG, "removeShortcut shortcutIdInDb:" + stringExtra + " shortcutId:" + shortcutId);
                        // Substring match against the prefix, so IDs for the same package and uid
                        // match whatever their timestamp; with removeAll false, the loop stops
                        // after the first matching delete.
                        if (!TextUtils.isEmpty(stringExtra) && stringExtra.contains(shortcutId)) {
                            i = contentResolver.delete(buildItemUri(uri, query.getLong(idColumn)), null, null);
                            if (!removeAll) {
                                break;
                            }
                        }
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            Log.d(TAG, "removeShortcut rowsDeleted:" + i + " shortcut uninstalled");
            if (i > 0) {
                contentResolver.notifyChange(uri, null);
                return true;
            }
            return false;

        } finally {
            query.close();
        }
    }

}
