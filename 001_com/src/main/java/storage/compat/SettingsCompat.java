package storage.compat;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Per-user reads and writes of the platform's settings tables.
 */
public class SettingsCompat {

    public static class SecureSettings {

        public static String getStringForUser(ContentResolver resolver, String name, int userId) {
            return Settings.Secure.getStringForUser(resolver, name, userId);
        }

        public static boolean putStringForUser(ContentResolver resolver, String name, String value, int userId) {
            return Settings.Secure.putStringForUser(resolver, name, value, userId);
        }

        public static int getIntForUser(ContentResolver resolver, String name, int def, int userId) {
            return Settings.Secure.getIntForUser(resolver, name, def, userId);
        }

        public static boolean putIntForUser(ContentResolver resolver, String name, int value, int userId) {
            return Settings.Secure.putIntForUser(resolver, name, value, userId);
        }
    }

    public static class SystemSettings {

        public static String getStringForUser(ContentResolver resolver, String name, int userId) {
            return Settings.System.getStringForUser(resolver, name, userId);
        }

        public static boolean putStringForUser(ContentResolver resolver, String name, String value, int userId) {
            return Settings.System.putStringForUser(resolver, name, value, userId);
        }

        public static int getIntForUser(ContentResolver resolver, String name, int def, int userId) {
            return Settings.System.getIntForUser(resolver, name, def, userId);
        }

        public static boolean putIntForUser(ContentResolver resolver, String name, int value, int userId) {
            return Settings.System.putIntForUser(resolver, name, value, userId);
        }
    }
}
