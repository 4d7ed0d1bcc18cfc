package statsdb;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the database that cached statistics events are written to while the CTA check is not
 * passed.
 */
public class DatabaseHelper {

    private static SQLiteDatabase database;

    public static void setDatabase(SQLiteDatabase db) {
        database = db;
    }
}
