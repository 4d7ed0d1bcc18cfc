package framework.kit.common.settings;

import android.content.ContentResolver;

import framework.kit.common.user.UserScope;

/**
 * Reads and writes of the platform's settings tables for a user scope.
 */
public class SettingsCompat {

    public static class SystemTable {

        public static String getString(ContentResolver resolver, String name, UserScope scope) {
            return storage.compat.SettingsCompat.SystemSettings.getStringForUser(resolver, name, scope.getUserId());
        }

        public static boolean putString(ContentResolver resolver, String name, String value, UserScope scope) {
            return storage.compat.SettingsCompat.SystemSettings.putStringForUser(resolver, name, value, scope.getUserId());
        }
    }
}
