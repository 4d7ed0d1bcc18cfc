package gamespace.applist;

import android.content.Context;

import com.oplus.games.db.CreateDBStrategy;
import com.oplus.games.db.RefreshDefaultValueStrategy;
import com.oplus.games.db.UpdateDbFromRusStrategy;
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

    /** The ROM update's new app white list: the lists are read again and the databases updated. */
    public static void updateAppWhiteList(Context context) {
        new DataLoader(new UpdateDbFromRusStrategy(context)).load();
    }

    /** Loads the app-list defaults again if none are held. */
    public static void refreshDefaultValue(Context context) {
        new DataLoader(new RefreshDefaultValueStrategy(context)).load();
    }
}
