/*
 * Hosts the shock settings screen: it inflates its layout and puts a new GameBoxShockFragment into
 * the fragment container, which does all the work.
 */
package com.oplus.games.mygames.ui.settings.shock;

import android.os.Bundle;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.ui.base.BaseActivity;
import com.oplus.games.mygames.utils.GamesLog;

import java.util.Map;

public class GameBoxShockActivity extends BaseActivity {
    private static final String TAG = "GameBoxShockActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GamesLog.debugTagged(TAG, "onCreate");
        setContentView(AppResources.Layout.activity_game_shock);

        // replace runs on every onCreate, including recreation, so any fragment restored into the
        // container is swapped for a fresh one.
        getSupportFragmentManager().beginTransaction()
                .replace(
                        AppResources.Id.fragment_container,
                        new GameBoxShockFragment()
                ).commit();
    }


    /**
     * Returns null rather than an empty map.
     */
    @Override
    public Map<String, String> getExtraParams() {
        return null;
    }
}
