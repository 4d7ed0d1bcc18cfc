package games.provider;

import com.nearme.common.util.AppUtil;
import com.oplus.games.db.AppDatabaseHelper;

/**
 * Holds the process-wide helper of the app database. All fields name the same AppDatabaseHelper
 * singleton, so every DAO and provider works on one database. It is created on first use with the
 * application context, which is set in attachBaseContext, before any provider is created.
 */
public final class DatabaseHelperHolder {

    public static final DatabaseHelper INSTANCE = AppDatabaseHelper.getInstance(AppUtil.getAppContext());

    public static final DatabaseHelper instance = INSTANCE;

    public static final DatabaseHelper helper = INSTANCE;

    public static final DatabaseHelper dbHelper = INSTANCE;

    private DatabaseHelperHolder() {
    }
}
