/*
 * Callbacks for SQLite database lifecycle stages, each receiving the database and, for version
 * changes, old and new versions.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseCallback {

    void onCreate(SQLiteDatabase db);

    void onConfigure(SQLiteDatabase db);

    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    void onOpen(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
