package com.oplus.games.mygames.manager;

import android.content.Context;

import com.oplus.games.mygames.db.AppListDao2;
import com.oplus.games.mygames.entity.AppDbEntity;
import com.oplus.games.mygames.utils.GamesLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the list of the user's games as stored in the sort_app table, highest sort value first.
 * init loads it at start, and onAppStopped loads it again when the app leaves the foreground, so
 * the list follows the adds, removes and re-sorts made while the app was in use. Both read the
 * database, so they run off the main thread.
 */
public class MyGamesManager {
    private static final String TAG = "MyGamesManager";

    private static volatile MyGamesManager sInstance;

    private final Context mContext;

    private final List<AppDbEntity> mGames = new CopyOnWriteArrayList<>();

    /**
     * Keeps the application context, so the singleton does not hold on to an Activity.
     */
    private MyGamesManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation; the context of the first call is kept and later ones are ignored.
     */
    public static MyGamesManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MyGamesManager.class) {
                if (sInstance == null) {
                    sInstance = new MyGamesManager(context);
                }
            }
        }
        return sInstance;
    }

    public void init() {
        GamesLog.debugTagged(TAG, "init");
        loadGames();
    }

    public void onAppStopped() {
        GamesLog.debugTagged(TAG, "onAppStopped");
        loadGames();
    }

    /**
     * Replaces the held list with the rows now in the database. The DAO returns an empty list, not
     * null, when the table is empty or the read fails.
     */
    private void loadGames() {
        List<AppDbEntity> games = AppListDao2.getInstance(mContext).getAllApps();
        synchronized (mGames) {
            mGames.clear();
            mGames.addAll(games);
        }
        GamesLog.debugTagged(TAG, "loadGames size:" + games.size());
    }
}
