package database;

import games.provider.DatabaseHelper;

/**
 * Describes a database to DatabaseProvider: it hands out the open helper of that database.
 */
public interface DatabaseConfig {

    DatabaseHelper getHelper();
}
