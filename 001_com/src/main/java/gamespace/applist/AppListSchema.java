package gamespace.applist;

import android.content.Context;

import com.oplus.games.db.CreateDBStrategy;
import com.oplus.games.db.UpgradeDbStrategy;

import function.DataLoader;

/**
 * Fills the app-list data that goes with the app database: create runs the create strategy when
 * the database is first made, upgrade the upgrade strategy when its version rises. Both strategies
 * do their work on a background task.
 */
public final class AppListSchema {

    private AppListSchema() {
    }

    public static void create(Context context) {
        new DataLoader(new CreateDBStrategy(context)).load();
    }

    public static void upgrade(Context context) {
        new DataLoader(new UpgradeDbStrategy(context)).load();
    }
}
