/*
 * Collects table names, column names, SQL schema strings, provider authorities and content URIs
 * for several SQLite tables. The outer class holds the columns and CREATE statements for the app
 * list, shock, HQV and keymap tables, plus one ALTER for app_list. Each nested class groups one
 * further table's name, columns and CREATE statement; one of them holds two tables. Every nested
 * table reuses the outer ID, and most reuse COLUMN_PKG_NAME, so renaming either changes many
 * schemas at once.
 */
package games.provider;

import android.content.ContentResolver;
import android.net.Uri;

public class GamesContract {

    /**
     * POSITION and GAME_CATEGORY_ID have negative defaults, so a row inserted without them reads
     * -100 or -999 rather than 0.
     */
    public static final String POSITION = "position";
    public static final int DEFAULT_POSITION = -100;
    public static final String GAME_CATEGORY_ID = "game_category_id";
    public static final int DEFAULT_GAME_CATEGORY_ID = -999;
    public static final String APP_USED_TIME_STAMP = "app_used_time_stamp";

    public static final String PKG_NAME = "pkg_name";
    public static final String STATE = "state";
    public static final String SWITCH_ON_TIME = "switch_on_time";

    /**
     * The shock names equal PKG_NAME and STATE, so either pair produces the same SQL text.
     */
    public static final String PKG_NAME_SHOCK = "pkg_name";
    public static final String STATE_SHOCK = "state";


    /**
     * Concatenates into one CREATE for app_list; for example, the POSITION part becomes "position
     * INTEGER DEFAULT -100,". The GamesContract.COLUMN_* names are declared further down. They can
     * be used here only because they are qualified and are compile-time constants whose values are
     * fixed before initialization runs. Giving any of them a non-constant initializer would put
     * the text null into this string. The table name and primary-key column are written as
     * literals that match TABLE_APP_LIST and PKG_NAME.
     */
    public static final String CREATE_APP_LIST_SQL =
            "create table if not exists app_list (" +
                    PKG_NAME + " TEXT," +
                    STATE + " INTEGER DEFAULT 0," +
                    GamesContract.COLUMN_TIMEOUT + " INTEGER DEFAULT 10000," +
                    GamesContract.COLUMN_PKG_TYPE + " INTEGER DEFAULT 0," +
                    SWITCH_ON_TIME + " INTEGER DEFAULT 0," +
                    POSITION + " INTEGER DEFAULT " + DEFAULT_POSITION + "," +
                    GAME_CATEGORY_ID + " INTEGER DEFAULT " + DEFAULT_GAME_CATEGORY_ID + "," +
                    GamesContract.COLUMN_CAPACITY_USAGE + " REAL DEFAULT 0," +
                    GamesContract.COLUMN_TIME_USAGE + " TEXT, " +
                    APP_USED_TIME_STAMP + " LONG DEFAULT -1," +
                    GamesContract.COLUMN_PREDOWN_SWITCH + " INTEGER DEFAULT -1," +
                    GamesContract.COLUMN_PKG_ICON + " BLOB," +
                    " PRIMARY KEY(pkg_name));";

    /**
     * Yields "Alter table app_list add launch_time INTEGER DEFAULT 0". SQLite rejects it with a
     * duplicate-column error if launch_time already exists, so it can succeed only once per
     * database. Tables built from CREATE_APP_LIST_SQL lack launch_time until it runs.
     */
    public static final String ALTER_APP_LIST_LAUNCH_TIME_SQL = "Alter table " +
            GamesContract.TABLE_APP_LIST + " add " +
            "launch_time" + " INTEGER DEFAULT 0";

    /**
     * game_shock is keyed by pkg_name, so a second row for one package violates the key. Its
     * switch_on_time is LONG here but INTEGER in app_list; SQLite gives a LONG column NUMERIC
     * affinity, so whole numbers are still stored as integers.
     */
    public static final String CREATE_GAME_SHOCK_SQL =
            "create table if not exists " + GamesContract.TABLE_GAME_SHOCK + " (" +
                    PKG_NAME_SHOCK + " TEXT," +
                    STATE_SHOCK + " INTEGER DEFAULT 0," +
                    SWITCH_ON_TIME + " LONG DEFAULT 0," +
                    " PRIMARY KEY(" + PKG_NAME_SHOCK + "));";

    /**
     * HQV rows are also keyed by pkg_name, so each package can have only one state row.
     */
    public static final String CREATE_GAME_HQV_SQL =
            "create table if not exists " + GamesContract.TABLE_GAME_HQV + " (" +
                    PKG_NAME + " TEXT," +
                    STATE + " INTEGER DEFAULT 0," +
                    " PRIMARY KEY(" + PKG_NAME + "));";

    /**
     * These are the keymap columns; ID also serves as the autoincrement key of every table defined
     * in the nested classes below.
     */
    public static final String ID = "_id";
    public static final String PKG = "pkg";
    public static final String NAME = "name";
    public static final String EDIT_STATE = "edit_state";
    public static final String SELECT_STATE = "select_state";
    public static final String TYPE = "type";
    public static final String CONFIG_XML = "config_xml";
    public static final String ORIGINAL_CONFIG_XML = "original_config_xml";
    public static final String CREATE_TIME = "create_time";

    /**
     * keymap is the only outer table with an AUTOINCREMENT _id; its create_time is INTEGER here
     * but TEXT NOT NULL in sort_app.
     */
    public static final String CREATE_KEYMAP_SQL =
            "create table if not exists " + GamesContract.TABLE_KEYMAP + " (" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
                    PKG + " TEXT," +
                    NAME + " TEXT," +
                    EDIT_STATE + " INTEGER DEFAULT 0," +
                    SELECT_STATE + " INTEGER DEFAULT 0," +
                    TYPE + " INTEGER DEFAULT 0," +
                    CONFIG_XML + " TEXT," +
                    ORIGINAL_CONFIG_XML + " TEXT," +
                    CREATE_TIME + " INTEGER DEFAULT 0);";


    /**
     * Authority string for a provider; this class builds no URI from it.
     */
    public static final String INTERFACE_PROVIDER_AUTHORITY = "com.oplus.games.provider.InterfaceProvider";

    /**
     * Maps a package to a switch type; pkg_name is NOT NULL but not unique, so duplicate package
     * rows are allowed.
     */
    public static class DefaultSwitchAppTable {
        public static final String TABLE_NAME = "default_switch_app";
        public static final String SWITCH_TYPE_COLUMN = "switch_type";
        public static final String CREATE_SQL = "create table if not exists " + DefaultSwitchAppTable.TABLE_NAME + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_PKG_NAME + " TEXT NOT NULL," +
                DefaultSwitchAppTable.SWITCH_TYPE_COLUMN + " INTEGER " +
                ");";
    }

    /**
     * Each row pairs a package with a sort value. create_time is required text, exit_time defaults
     * to -1 when omitted, and nothing here stops the same package from appearing twice.
     */
    public static class SortAppTable {
        public static final String TABLE_NAME = "sort_app";
        public static final String PKG_NAME_COLUMN = "pkg_name";
        public static final String CREATE_TIME_COLUMN = "create_time";
        public static final String SORT_VALUE_COLUMN = "sort_value";
        public static final String EXIT_TIME_COLUMN = "exit_time";
        public static final String PRO_STATE_COLUMN = "pro_state";

        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + " (" +
                        ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        PKG_NAME_COLUMN + " TEXT NOT NULL," +
                        CREATE_TIME_COLUMN + " TEXT NOT NULL," +
                        EXIT_TIME_COLUMN + " LONG DEFAULT -1," +
                        PRO_STATE_COLUMN + " INTEGER," +
                        SORT_VALUE_COLUMN + " INTEGER " +
                        ");";
    }

    /**
     * Keeps two ids: the autoincrement _id row key and h5_id, a required text id. Name, url and
     * icon are also required, and the three time columns default to 0.
     */
    public static class H5AppTable {
        public static final String TABLE_NAME = "h5_app";
        public static final String ID_COLUMN = "h5_id";
        public static final String NAME_COLUMN = "h5_name";
        public static final String ICON_COLUMN = "h5_icon";
        public static final String URL_COLUMN = "h5_url";
        public static final String START_TIME_COLUMN = "h5_start_time";
        public static final String END_TIME_COLUMN = "h5_end_time";
        public static final String SORT_VALUE_COLUMN = "h5_sort_value";
        public static final String LAST_USE_TIME_COLUMN = "h5_last_use_time";

        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + " (" +
                        ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        ID_COLUMN + " TEXT NOT NULL," +
                        NAME_COLUMN + " TEXT NOT NULL," +
                        URL_COLUMN + " TEXT NOT NULL," +
                        ICON_COLUMN + " TEXT NOT NULL," +
                        START_TIME_COLUMN + " LONG DEFAULT 0," +
                        END_TIME_COLUMN + " LONG DEFAULT 0," +
                        LAST_USE_TIME_COLUMN + " LONG DEFAULT 0," +
                        SORT_VALUE_COLUMN + " INTEGER " +
                        ");";
    }

    /**
     * type is the only nullable text column; title, content and time have no defaults, so SQLite
     * rejects an insert that omits any of them.
     */
    public static class AnnotationTable {
        public static final String TABLE_NAME = "annotation";
        public static final String TITLE_COLUMN = "title";
        public static final String TYPE_COLUMN = "type";
        public static final String CONTENT_COLUMN = "content";
        public static final String TIME_COLUMN = "time";

        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + " (" +
                        ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        TITLE_COLUMN + " TEXT NOT NULL," +
                        CONTENT_COLUMN + " TEXT NOT NULL," +
                        TYPE_COLUMN + " TEXT," +
                        TIME_COLUMN + " TEXT NOT NULL " +
                        ");";

    }

    /**
     * Same shape as DefaultSwitchAppTable: an autoincrement id, a required pkg_name and one
     * integer status column.
     */
    public static class AlwaysCompetitionTable {
        public static final String TABLE_NAME = "always_competition_app";
        public static final String STATUS_COLUMN = "always_competition_status";


        public static final String CREATE_SQL = "create table if not exists " + TABLE_NAME + " (" +
                                                        ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                        COLUMN_PKG_NAME + " TEXT NOT NULL," +
                                                        AlwaysCompetitionTable.STATUS_COLUMN + " INTEGER " +
                                                        ");";
    }

    public static class AlwaysFnaticTable {
        public static final String TABLE_NAME = "always_fnatic_app";
        public static final String STATUS_COLUMN = "always_fnatic_status";


        public static final String CREATE_SQL =  "create table if not exists " + TABLE_NAME + " (" +
                                                        ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                                                        COLUMN_PKG_NAME + " TEXT NOT NULL," +
                                                        AlwaysFnaticTable.STATUS_COLUMN + " INTEGER " +
                                                        ");";
    }

    public static class AddToGamesTable {
        public static final String TABLE_NAME = "add_to_games";

        public static final String CREATE_SQL =
                "create table if not exists " + TABLE_NAME + " (" +
                        ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_PKG_NAME + " TEXT NOT NULL " +
                        ");";

    }

    /**
     * Defines two tables in one class: install_withe_list holding a required fingerprintSign text,
     * and add_to_gamespace holding a required pkg_name, each with an autoincrement _id.
     */
    public static class InstallWhiteListTable {
        public static final String TABLE_NAME = "install_withe_list";
        public static final String GAMESPACE_TABLE_NAME = "add_to_gamespace";
        public static final String SIGN_COLUMN = "fingerprintSign";

        public static final String CREATE_WHITE_LIST_SQL =
                "create table if not exists " + TABLE_NAME + " (" +
                        ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        SIGN_COLUMN + " TEXT NOT NULL " +
                        ");";

        public static final String CREATE_GAMESPACE_SQL =
                "create table if not exists " + GAMESPACE_TABLE_NAME + " (" +
                        ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_PKG_NAME + " TEXT NOT NULL " +
                        ");";
    }

    /**
     * These match the literal names written into the CREATE strings above; for example,
     * TABLE_APP_LIST equals the app_list in CREATE_APP_LIST_SQL, so the two must be renamed
     * together.
     */
    public static final String TABLE_APP_LIST = "app_list";
    public static final String TABLE_GAME_SHOCK = "game_shock";
    public static final String TABLE_GAME_HQV = "game_hqv";
    public static final String TABLE_KEYMAP = "keymap";

    /**
     * Authorities for the app-list, shock and HQV providers; only the shock and HQV ones are
     * turned into URIs here.
     */
    public static final String GAMES_APP_AUTHORITY = "com.oplus.games.modular.app.provider.GamesAppProvider";
    public static final String GAME_SHOCK_AUTHORITY = "com.oplus.games.module.shock.provider.CalbeVexProvider";
    public static final String GAME_HQV_AUTHORITY = "com.oplus.games.module.hqv.provider.GameHqvProvider";

    /**
     * Distinct codes for a whole-table request (1) and a single-row request (2).
     */
    public static final int URI_CODE_LIST = 1;
    public static final int URI_CODE_ITEM = 2;

    /**
     * MIME type prefixes ending in a slash; for example, CURSOR_DIR_PREFIX is
     * "vnd.android.cursor.dir/", to which a subtype is appended.
     */
    public static final String CURSOR_DIR_PREFIX = ContentResolver.CURSOR_DIR_BASE_TYPE + "/";
    public static final String CURSOR_ITEM_PREFIX = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/";

    /**
     * COLUMN_ID and COLUMN_PKG_NAME equal ID and PKG_NAME, so either spelling gives the same SQL.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PKG_NAME = "pkg_name";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_TIMEOUT = "timeout";
    public static final String COLUMN_PKG_TYPE = "pkg_type";
    public static final String COLUMN_SWITCH_ON_TIME = "switch_on_time";
    public static final String COLUMN_CAPACITY_USAGE = "capacity_usage";
    public static final String COLUMN_TIME_USAGE = "time_usage";
    public static final String COLUMN_PREDOWN_SWITCH = "predown_switch";
    public static final String COLUMN_PKG_ICON = "pkg_icon";


    /**
     * These are not compile-time constants, so they are set in textual order during class
     * initialization. The table URIs below must stay declared after them, or they would read a
     * null base Uri.
     */
    public static final Uri GAME_SHOCK_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + GAME_SHOCK_AUTHORITY);
    public static final Uri GAME_HQV_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + GAME_HQV_AUTHORITY);

    /**
     * Appends the table name as one path segment, giving the content scheme, then the shock
     * authority, then /game_shock.
     */
    public static final Uri GAME_SHOCK_TABLE_URI = Uri.withAppendedPath(GAME_SHOCK_URI, TABLE_GAME_SHOCK);

    public static final Uri GAME_HQV_TABLE_URI = Uri.withAppendedPath(GAME_HQV_URI, TABLE_GAME_HQV);


}
