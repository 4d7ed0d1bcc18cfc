/*
 * Static wrapper over one private SharedPreferences file named game_space. Typed getters fall back
 * to the caller's default, and typed setters write synchronously through commit. Account and
 * advertising-ID helpers bind fixed keys to those calls. Each call looks the file up again from
 * the passed Context, so the class keeps no state of its own.
 */
package prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    public static final String TAG = "SharedPrefUtil";
    public static final String PREF_NAME = "game_space";

    public static final String KEY_GOOGLE_GAID = "pref_google_gaid";
    public static final String KEY_ACCOUNT_TOKEN = "pref_account_token";
    public static final String KEY_ACCOUNT_USERNAME = "pref_account_username";
    public static final String KEY_ACCOUNT_AVATAR_URL = "pref_account_avatar_url";
    public static final String KEY_ACCOUNT_USER_ID = "pref_account_user_id";
    public static final String KEY_EVER_UNZIPPED_HTML_RES_PREFIX = "pref_key_ever_unzipped_html_res_";

    /**
     * MODE_PRIVATE limits the file to this app. The framework caches one instance per name, so
     * repeated lookups reuse the same object.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Exposes the same instance for callers that need listeners or bulk reads not wrapped here.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return getPrefs(context);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putBoolean(key, value);
        // commit blocks until the value is written to disk and returns a success flag, which these
        // setters discard. Avoid calling them on the main thread in tight loops.
        edit.commit();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putInt(key, value);
        edit.commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putLong(key, value);
        edit.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor edit = getEditor(context);
        edit.putString(key, value);
        edit.commit();
    }

    public static String getGoogleGaid(Context context) {
        // Opens the same game_space file directly rather than through getPrefs. Returns an empty
        // string when no ID has been stored.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_GOOGLE_GAID, "");
    }

    /**
     * The lint warning that recommends apply is suppressed here because this method deliberately
     * writes synchronously.
     */
    @SuppressLint("ApplySharedPref")
    public static void setGoogleGaid(Context context, String gaid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_GOOGLE_GAID, gaid);
        editor.commit();
    }

    /**
     * Stored under KEY_ACCOUNT_TOKEN and can be read back with getString on that key.
     */
    public static void setAccountToken(Context context, String token) {
        putString(context, KEY_ACCOUNT_TOKEN, token);
    }

    /**
     * Returns an empty string rather than null when no username has been stored;
     * getAccountAvatarUrl behaves the same way.
     */
    public static String getAccountUsername(Context context) {
        return getString(context, KEY_ACCOUNT_USERNAME, "");
    }

    public static void setAccountUsername(Context context, String userName) {
        putString(context, KEY_ACCOUNT_USERNAME, userName);
    }

    public static String getAccountAvatarUrl(Context context) {
        return getString(context, KEY_ACCOUNT_AVATAR_URL, "");
    }

    public static void setAccountAvatarUrl(Context context, String avatarUrl) {
        putString(context, KEY_ACCOUNT_AVATAR_URL, avatarUrl);
    }

    /**
     * The user ID is stored as a string, not an int or long, so read it with getString.
     */
    public static void setAccountUserId(Context context, String userId) {
        putString(context, KEY_ACCOUNT_USER_ID, userId);
    }
}
