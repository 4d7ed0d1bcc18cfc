package database;

import games.provider.DatabaseHelper;

/**
 * Process-wide access to the database registered at start. Before any register call getHelper
 * returns null; afterwards it returns the helper of the last registered config.
 */
public final class DatabaseProvider {

    private static volatile DatabaseConfig config;

    private DatabaseProvider() {
    }

    /**
     * A new config replaces the previous one.
     */
    public static void register(DatabaseConfig databaseConfig) {
        config = databaseConfig;
    }

    public static DatabaseHelper getHelper() {
        DatabaseConfig current = config;
        return current == null ? null : current.getHelper();
    }
}
