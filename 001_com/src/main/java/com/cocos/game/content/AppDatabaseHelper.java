package com.cocos.game.content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the instant games' app table ("apps") that AppProvider serves: one row per game with its
 * own _id, which the provider's "apps/#" uri selects.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "cocos_apps.db";
    private static final int DATABASE_VERSION = 1;

    private static AppDatabaseHelper instance;

    private AppDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized AppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists apps ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "app_id TEXT,"
                + "name TEXT,"
                + "package_name TEXT,"
                + "icon TEXT,"
                + "url TEXT" + " );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS apps");
        onCreate(db);
    }
}
