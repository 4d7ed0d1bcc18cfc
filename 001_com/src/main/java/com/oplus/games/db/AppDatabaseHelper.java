/*
 * Creates and migrates the games app's local SQLite database, and after its own tables are built
 * or changed it calls the separate app list schema's create or upgrade step. getInstance hands out
 * one helper per process. The lifecycle callbacks receive the open database. onCreate builds the
 * full table set. onUpgrade adds only the tables older versions lacked. onDowngrade drops and
 * rebuilds part of the schema. createTables is the one place that defines the current tables, and
 * both onCreate and the downgrade path reuse it, so a new table belongs there as well as in an
 * upgrade step.
 */
package com.oplus.games.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.oplus.games.mygames.utils.GamesLog;

import games.provider.DatabaseHelper;

import gamespace.applist.AppListSchema;

public class AppDatabaseHelper extends DatabaseHelper {
    private static final String DATABASE_NAME = "oplus_games.db";

    private static final String TAG = "DatabaseHelper";

    /**
     * Raising this value is what sends existing installs through onUpgrade. A new case for the
     * previous value must then be added to the switch there, and the new table must also go into
     * createTables so fresh installs get it.
     */
    private static final int SCHEMA_VERSION = 3;

    private static final int DATABASE_VERSION = SCHEMA_VERSION;

    /**
     * Used only to reach the application context that is handed to AppListSchema.
     */
    private Context context;

    /**
     * Holds the single helper. The Context passed on the first getInstance call is the one kept,
     * and contexts passed on later calls are ignored.
     */
    private static AppDatabaseHelper instance;

    private AppDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Builds the helper lazily on first use and returns that same object on every later call.
     */
    public static AppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Schema version.
     */
    public static int getSchemaVersion() {
        return SCHEMA_VERSION;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        GamesLog.debugTagged(TAG, "onCreate");
        // Local tables are created first through db. The app list schema is then created through
        // its own class with the application context rather than through db.
        createTables(db);
        createAppListDatabase();
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        GamesLog.debugTagged(TAG, "onDowngrade, oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        // Only four tables are dropped before createTables runs. Every other table uses create
        // table if not exists, so those tables and their rows survive a downgrade.
        recreateDatabase(db);
        // After a downgrade the app list schema is created again rather than upgraded.
        createAppListDatabase();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        GamesLog.debugTagged(TAG, "onUpgrade oldVersion:" + oldVersion + "  newVersion:" + newVersion);
        // An unchanged version skips both the table steps and the app list upgrade.
        if (oldVersion == newVersion) {
            return;
        }
        // The cases fall through, so each one runs its own step and every later step. From version
        // 1, both always_competition_app and h5_app are created. From version 2, only h5_app is
        // created. Any other old version adds no table. Both statements use if not exists, so
        // rerunning them against a database that already has the table changes nothing.
        switch (oldVersion) {
            case 1:
                db.execSQL("create table if not exists always_competition_app (_id INTEGER PRIMARY KEY AUTOINCREMENT,pkg_name TEXT NOT NULL,always_competition_status INTEGER );");
                oldVersion += 1;
                // fall through to the next upgrade step
            case 2:
                db.execSQL("create table if not exists h5_app (_id INTEGER PRIMARY KEY AUTOINCREMENT,h5_id TEXT NOT NULL,h5_name TEXT NOT NULL,h5_url TEXT NOT NULL,h5_icon TEXT NOT NULL,"
                        + "h5_start_time LONG DEFAULT 0,h5_end_time LONG DEFAULT 0,h5_last_use_time LONG DEFAULT 0,h5_sort_value INTEGER );");
            default:
                break;
        }
        // Runs for every real version change, whichever case matched or none.
        upgradeAppListDatabase(db);
    }

    private void dropTables(SQLiteDatabase db) {
        GamesLog.debugTagged(TAG, "dropDB");
        // app_list has to be dropped here because createTables follows its create with an ALTER
        // TABLE that adds launch_time. SQLite rejects adding a column that already exists, so that
        // alter only succeeds against a freshly created app_list.
        db.execSQL("DROP TABLE IF EXISTS app_list");
        db.execSQL("DROP TABLE IF EXISTS game_shock");
        db.execSQL("DROP TABLE IF EXISTS game_hqv");
        db.execSQL("DROP TABLE IF EXISTS keymap");
    }

    private void recreateDatabase(SQLiteDatabase db) {
        GamesLog.debugTagged(TAG, "reCreateDB");
        dropTables(db);
        createTables(db);
    }

    private void upgradeAppListDatabase(SQLiteDatabase db) {
        GamesLog.debugTagged(TAG, "upgradeAppListDatabase");
        AppListSchema.upgrade(context.getApplicationContext());
    }

    private void createAppListDatabase() {
        GamesLog.debugTagged(TAG, "createAppListDatabase");
        AppListSchema.create(context.getApplicationContext());
    }

    private void createTables(SQLiteDatabase db) {
        GamesLog.debugTagged(TAG, "createExecSQL");
        // app_list keeps one row per package, with pkg_name as the primary key. launch_time is not
        // in this statement and is added by the alter further down.
        String sql = "create table if not exists app_list ("
                + "pkg_name TEXT,"
                + "state INTEGER DEFAULT 0,"
                + "timeout INTEGER DEFAULT 10000,"
                + "pkg_type INTEGER DEFAULT 0,"
                + "switch_on_time INTEGER DEFAULT 0,"
                + "position INTEGER DEFAULT -100,"
                + "game_category_id INTEGER DEFAULT -999,"
                + "capacity_usage REAL DEFAULT 0,"
                + "time_usage TEXT, "
                + "app_used_time_stamp LONG DEFAULT -1,"
                + "predown_switch INTEGER DEFAULT -1,"
                + "pkg_icon BLOB, "
                + "PRIMARY KEY(pkg_name));";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists game_shock ("
                + "pkg_name TEXT,"
                + "state INTEGER DEFAULT 0,"
                + "switch_on_time LONG DEFAULT 0, "
                + "PRIMARY KEY(pkg_name));";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists game_hqv ("
                + "pkg_name TEXT,"
                + "state INTEGER DEFAULT 0, "
                + "PRIMARY KEY(pkg_name));";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists keymap ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "pkg TEXT,"
                + "name TEXT,"
                + "edit_state INTEGER DEFAULT 0,"
                + "select_state INTEGER DEFAULT 0,"
                + "type INTEGER DEFAULT 0,"
                + "config_xml TEXT,"
                + "original_config_xml TEXT,"
                + "create_time INTEGER DEFAULT 0"
                + ");";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);


        // This alter has no existence guard, so it depends on app_list having just been created by
        // the first statement of this same call.
        sql = "Alter table app_list add launch_time INTEGER DEFAULT 0";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists sort_app ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pkg_name TEXT NOT NULL,"
                + "create_time TEXT NOT NULL,"
                + "exit_time LONG DEFAULT -1,"
                + "pro_state INTEGER,"
                + "sort_value INTEGER" + " );";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists install_withe_list ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fingerprintSign TEXT NOT NULL"
                + " );";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists add_to_gamespace ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pkg_name TEXT NOT NULL"
                + " );";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists add_to_games ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pkg_name TEXT NOT NULL"
                + " );";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists always_fnatic_app ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pkg_name TEXT NOT NULL,"
                + "always_fnatic_status INTEGER" + " );";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists annotation ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "title TEXT NOT NULL,"
                + "content TEXT NOT NULL,"
                + "type TEXT,"
                + "time TEXT NOT NULL" + " );";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists default_switch_app ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pkg_name TEXT NOT NULL,"
                + "switch_type INTEGER" + " );";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        // These last two tables repeat the statements in onUpgrade column for column, so fresh
        // installs and upgraded installs end up with the same layout.
        sql = "create table if not exists always_competition_app ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "pkg_name TEXT NOT NULL,"
                + "always_competition_status INTEGER" + " );";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);

        sql = "create table if not exists h5_app ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "h5_id TEXT NOT NULL,"
                + "h5_name TEXT NOT NULL,"
                + "h5_url TEXT NOT NULL,"
                + "h5_icon TEXT NOT NULL,"
                + "h5_start_time LONG DEFAULT 0,"
                + "h5_end_time LONG DEFAULT 0,"
                + "h5_last_use_time LONG DEFAULT 0,"
                + "h5_sort_value INTEGER" + " );";
        GamesLog.debugTagged(TAG, "createExecSQL: " + sql);
        db.execSQL(sql);
    }

}
