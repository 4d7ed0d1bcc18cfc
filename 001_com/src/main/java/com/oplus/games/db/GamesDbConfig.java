package com.oplus.games.db;

import database.DatabaseConfig;
import games.provider.DatabaseHelper;
import games.provider.DatabaseHelperHolder;

/**
 * Config of the app database (oplus_games.db): its helper is the one DatabaseHelperHolder hands to
 * the DAOs and providers, so every user of the database shares one AppDatabaseHelper.
 */
public class GamesDbConfig implements DatabaseConfig {

    @Override
    public DatabaseHelper getHelper() {
        return DatabaseHelperHolder.INSTANCE;
    }
}
