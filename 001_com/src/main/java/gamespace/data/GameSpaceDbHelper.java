/*
 * Defines the SQLite schema of the game space database and creates or migrates it through the
 * SQLiteOpenHelper callbacks. Table and column names are public constants that the DAO classes
 * query by, while each CREATE statement stays private and runs from onCreate for a new database or
 * from the matching step of onUpgrade for an older one. Every statement uses "if not exists", so
 * running one twice leaves the existing table and its rows untouched; this happens with h5_app at
 * the end of onUpgrade. The h5_app schema is spelled out as a literal, and H5AppDao reads and
 * writes its columns by the same literal names.
 */
package gamespace.data;

import annotation.Nullable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.oplus.games.mygames.utils.GamesLog;

/**
 * Class for managing my applicaion database creation and upgrade
 */
public class GameSpaceDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    /**
     * File name the first constructor passes to the helper, so every DAO built with that
     * constructor opens the same database file.
     */
    public static final String DATABASE_NAME = "oneplus_gamingspace.db";

    /**
     * The helper stores this number in the file; raising it makes the next open call onUpgrade
     * with the stored value, and the upgrade chain must then reach the new number or onUpgrade
     * logs a warning.
     */
    private static final int DATABASE_VERSION = 7;

    /**
     * No upgrade step creates this table, so databases upgraded from version 1 depend on it being
     * there already.
     */
    public static final String TABLE_GAMESPACE_APPS = "gamespace_apps";
    /**
     * Shared by gamespace_apps, add_to_gamespace, both game category tables and always_fnatic_app.
     */
    public static final String COLUMN_PKG_NAME = "pkg_name";
    public static final String COLUMN_CREATE_TIME = "create_time";
    public static final String COLUMN_SORT_VALUE = "sort_value";
    public static final String COLUMN_UID = "uid";
    /**
     * These three status columns appear only in always_fnatic_app.
     */
    public static final String COLUMN_ALWAYS_FNATIC_STATUS = "always_fnatic_status";
    public static final String COLUMN_NO_DISTURB_STATUS = "no_disturb_status";
    public static final String COLUMN_GAME_BOOST_STATUS = "game_boost_status";
    /**
     * AnnotationTable declares a COLUMN_TYPE with the same string, which hides this one inside
     * that nested class.
     */
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_CH = "ch";
    public static final String COLUMN_CH_PKG = "chPkg";
    public static final String COLUMN_APP_ID = "appId";
    public static final String COLUMN_V_ID = "vId";
    public static final String COLUMN_CATEGORY_ID = "categoryId";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_PIC = "pic";
    public static final String COLUMN_PIC_UPD_TIME = "picUpdTime";
    public static final String COLUMN_V_PIC = "vPic";
    public static final String COLUMN_V_PIC_UPD_TIME = "vPicUpdTime";
    /**
     * Holds one fingerprintSign per row; InstallWhiteListDao reads and fills it.
     */
    public static final String TABLE_INSTALL_WHITE_LIST = "install_withe_list";
    public static final String COLUMN_FINGERPRINT_SIGN = "fingerprintSign";
    /**
     * This table and the two category tables after it share one shape: an id plus a package name.
     */
    public static final String TABLE_ADD_TO_GAMESPACE = "add_to_gamespace";
    public static final String TABLE_NEED_ADD_GAME_CATEGORY = "need_add_game_category";
    public static final String TABLE_NEED_REMOVE_GAME_CATEGORY = "need_remove_game_category";
    public static final String TABLE_ALWAYS_FNATIC_APP = "always_fnatic_app";

    /**
     * create_time is NOT NULL with no default, so any insert into gamespace_apps must supply it;
     * the picture update times are stored as TEXT.
     */
    private static final String CREATE_GAMESPACE_APPS_SQL =
            "create table if not exists " + TABLE_GAMESPACE_APPS + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_PKG_NAME + " TEXT NOT NULL,"
                    + COLUMN_UID + " INTEGER,"
                    + COLUMN_TYPE + " INTEGER,"
                    + COLUMN_CH + " INTEGER,"
                    + COLUMN_CH_PKG + " TEXT,"
                    + COLUMN_APP_ID + " INTEGER,"
                    + COLUMN_V_ID + " INTEGER,"
                    + COLUMN_CATEGORY_ID + " INTEGER,"
                    + COLUMN_CATEGORY + " TEXT,"
                    + COLUMN_PIC + " TEXT,"
                    + COLUMN_PIC_UPD_TIME + " TEXT,"
                    + COLUMN_V_PIC + " TEXT,"
                    + COLUMN_V_PIC_UPD_TIME + " TEXT,"
                    + COLUMN_CREATE_TIME + " TEXT NOT NULL,"
                    + COLUMN_SORT_VALUE + " INTEGER "
                    + ");";

    /**
     * There is no UNIQUE constraint here, so repeated signatures are kept out only by the scan
     * InstallWhiteListDao runs before inserting.
     */
    private static final String CREATE_INSTALL_WHITE_LIST_SQL =
            "create table if not exists " + TABLE_INSTALL_WHITE_LIST + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_FINGERPRINT_SIGN + " TEXT NOT NULL "
                    + ");";

    private static final String CREATE_ADD_TO_GAMESPACE_SQL =
            "create table if not exists " + TABLE_ADD_TO_GAMESPACE + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_PKG_NAME + " TEXT NOT NULL "
                    + ");";

    private static final String CREATE_NEED_ADD_GAME_CATEGORY_SQL =
            "create table if not exists " + TABLE_NEED_ADD_GAME_CATEGORY + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_PKG_NAME + " TEXT NOT NULL "
                    + ");";

    private static final String CREATE_NEED_REMOVE_GAME_CATEGORY_SQL =
            "create table if not exists " + TABLE_NEED_REMOVE_GAME_CATEGORY + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_PKG_NAME + " TEXT NOT NULL "
                    + ");";

    private static final String CREATE_ALWAYS_FNATIC_APP_SQL =
            "create table if not exists " + TABLE_ALWAYS_FNATIC_APP + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COLUMN_PKG_NAME + " TEXT NOT NULL,"
                    + COLUMN_UID + " INTEGER,"
                    + COLUMN_ALWAYS_FNATIC_STATUS + " INTEGER,"
                    + COLUMN_NO_DISTURB_STATUS + " INTEGER,"
                    + COLUMN_GAME_BOOST_STATUS + " INTEGER "
                    + ");";

    /**
     * Groups the download_task names; startPos and endPos are TEXT, so callers convert positions
     * to and from strings.
     */
    public static class DownloadTaskTable {
        public static final String TABLE_NAME = "download_task";
        public static final String COLUMN_URL = "url";
        public static final String COLUMN_THREAD_ID = "threadId";
        public static final String COLUMN_START_POS = "startPos";
        public static final String COLUMN_END_POS = "endPos";

        /**
         * Private, yet onCreate and onUpgrade can run it, because Java lets an enclosing class
         * reach a nested class's private members.
         */
        private static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + " ("
                        + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + COLUMN_URL + " TEXT NOT NULL,"
                        + COLUMN_THREAD_ID + " INTEGER NOT NULL,"
                        + COLUMN_START_POS + " TEXT NOT NULL,"
                        + COLUMN_END_POS + " TEXT NOT NULL "
                        + ");";
    }

    public static class AnnotationTable {
        public static final String TABLE_NAME = "annotation";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_CONTENT = "content";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_TIME = "time";

        private static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + " ("
                        + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + COLUMN_TITLE + " TEXT NOT NULL,"
                        + COLUMN_CONTENT + " TEXT NOT NULL,"
                        + COLUMN_TYPE + " TEXT,"
                        + COLUMN_TIME + " TEXT NOT NULL "
                        + ");";
    }

    /**
     * Uses the fixed file name and DATABASE_VERSION, so the upgrade chain below decides how an
     * existing file is brought up to date.
     */
    public GameSpaceDbHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Accepts any name and version; a version other than 7 changes which of onCreate, onUpgrade or
     * onDowngrade runs and where the upgrade chain stops.
     */
    public GameSpaceDbHelper(
            @Nullable Context context,
            @Nullable String name,
            @Nullable SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs only when the file has no schema yet and builds all nine tables at the latest version
     * directly, without going through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "create table:" + TABLE_GAMESPACE_APPS);
        sqLiteDatabase.execSQL(CREATE_GAMESPACE_APPS_SQL);
        sqLiteDatabase.execSQL(CREATE_INSTALL_WHITE_LIST_SQL);
        sqLiteDatabase.execSQL(CREATE_ADD_TO_GAMESPACE_SQL);
        sqLiteDatabase.execSQL(CREATE_NEED_ADD_GAME_CATEGORY_SQL);
        sqLiteDatabase.execSQL(CREATE_NEED_REMOVE_GAME_CATEGORY_SQL);
        sqLiteDatabase.execSQL(CREATE_ALWAYS_FNATIC_APP_SQL);
        sqLiteDatabase.execSQL(DownloadTaskTable.CREATE_SQL);
        sqLiteDatabase.execSQL(AnnotationTable.CREATE_SQL);
        // The same h5_app statement appears in upgrade step 6 and in createH5AppTable, and the
        // three copies must stay identical.
        sqLiteDatabase.execSQL("create table if not exists h5_app (_id INTEGER PRIMARY KEY AUTOINCREMENT,h5_id TEXT NOT NULL,h5_name TEXT NOT NULL,h5_url TEXT NOT NULL,h5_icon TEXT NOT NULL,h5_start_time LONG DEFAULT 0,h5_end_time LONG DEFAULT 0,h5_last_use_time LONG DEFAULT 0,h5_sort_value INTEGER );");
    }

    /**
     * Runs when the stored version is lower than the requested one. Example: a file at version 4
     * runs the steps for 4, 5 and 6, creating download_task, annotation and h5_app, and oldVersion
     * ends at 7.
     */
    @Override
    public void onUpgrade(
            SQLiteDatabase db,
            int oldVersion,
            int newVersion) {
        Log.d(TAG, "onUpgrade oldVersion:" + oldVersion + "  newVersion:" + newVersion);
        // Each step moves the schema one version forward
        if (oldVersion == 1) {
            db.execSQL(CREATE_INSTALL_WHITE_LIST_SQL);
            db.execSQL(CREATE_ADD_TO_GAMESPACE_SQL);
            oldVersion = 2;
        }
        if (oldVersion == 2) {
            db.execSQL(CREATE_NEED_ADD_GAME_CATEGORY_SQL);
            db.execSQL(CREATE_NEED_REMOVE_GAME_CATEGORY_SQL);
            oldVersion = 3;
        }
        if (oldVersion == 3) {
            db.execSQL(CREATE_ALWAYS_FNATIC_APP_SQL);
            oldVersion = 4;
        }
        if (oldVersion == 4) {
            db.execSQL(DownloadTaskTable.CREATE_SQL);
            oldVersion = 5;
        }

        if (oldVersion == 5) {
            db.execSQL(AnnotationTable.CREATE_SQL);
            oldVersion = 6;
        }

        if (oldVersion == 6) {
            db.execSQL("create table if not exists h5_app (_id INTEGER PRIMARY KEY AUTOINCREMENT,h5_id TEXT NOT NULL,h5_name TEXT NOT NULL,h5_url TEXT NOT NULL,h5_icon TEXT NOT NULL,h5_start_time LONG DEFAULT 0,h5_end_time LONG DEFAULT 0,h5_last_use_time LONG DEFAULT 0,h5_sort_value INTEGER );");
            oldVersion = 7;
        }


        // Reached when newVersion is above the last step, for example 8 against a chain that ends
        // at 7; the Throwable puts the call stack in the log and the upgrade still completes.
        if (oldVersion != newVersion) {
            Log.w(
                    TAG,
                    "warning: upgrading database to version "
                            + newVersion
                            + " left it at "
                            + oldVersion
                            + " instead; this is probably a bug. Did you update GameSpace VERSION?",
                    new Throwable());
        }
        // Runs on every upgrade; it has no effect once h5_app exists, and it creates h5_app even
        // when oldVersion matched none of the steps.
        createH5AppTable(db);
    }

    /**
     * Overriding this replaces the base helper's downgrade handling, which throws, so opening the
     * file with a lower version succeeds.
     */
    @Override
    public void onDowngrade(
            SQLiteDatabase db,
            int oldVersion,
            int newVersion) {
        Log.d(TAG, "onDowngrade oldVersion:" + oldVersion + "  newVersion:" + newVersion);
        // Only a downgrade from 2 to 1 drops anything, namely the two tables step 1 adds; any
        // other pair, such as 7 to 1, keeps every table.
        if (oldVersion == 2 && newVersion == 1) {
            db.execSQL("drop table if exists " + TABLE_INSTALL_WHITE_LIST);
            db.execSQL("drop table if exists " + TABLE_ADD_TO_GAMESPACE);
        }
    }

    /**
     * Repeats the h5_app statement so an upgrade leaves that table in place whatever path the
     * steps took.
     */
    private void createH5AppTable(SQLiteDatabase db) {
        GamesLog.debugTagged(TAG, "upgradeAppListDatabase");
        db.execSQL("create table if not exists h5_app (_id INTEGER PRIMARY KEY AUTOINCREMENT,h5_id TEXT NOT NULL,h5_name TEXT NOT NULL,h5_url TEXT NOT NULL,h5_icon TEXT NOT NULL,h5_start_time LONG DEFAULT 0,h5_end_time LONG DEFAULT 0,h5_last_use_time LONG DEFAULT 0,h5_sort_value INTEGER );");
    }
}
