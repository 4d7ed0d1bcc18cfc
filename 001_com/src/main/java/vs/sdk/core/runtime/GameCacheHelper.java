package vs.sdk.core.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.vs.base.core.SdkCore;

/**
 * The games whose packages the runtime keeps: the game that starts is recorded, and the ones
 * played before it are handed out to be removed, and dropped from the record once removed.
 */
public class GameCacheHelper {
    private static final String PREFS = "vs_runtime_games";
    private static final String KEY_GAMES = "game_ids";

    private static SharedPreferences prefs() {
        return SdkCore.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static List<String> load() {
        String ids = prefs().getString(KEY_GAMES, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(ids)) {
            list.addAll(Arrays.asList(ids.split(",")));
        }
        return list;
    }

    private static void save(List<String> ids) {
        prefs().edit().putString(KEY_GAMES, TextUtils.join(",", ids)).apply();
    }

    /**
     * Records the current game and answers the ids of the other games kept, or null if there are
     * none.
     */
    public static synchronized String[] getOldGameIds(String currentAppId) {
        List<String> ids = load();
        if (!ids.contains(currentAppId)) {
            ids.add(currentAppId);
            save(ids);
        }
        List<String> old = new ArrayList<>(ids);
        old.remove(currentAppId);
        return old.isEmpty() ? null : old.toArray(new String[0]);
    }

    public static synchronized void removeGameIds(String[] appIds) {
        List<String> ids = load();
        ids.removeAll(Arrays.asList(appIds));
        save(ids);
    }
}
