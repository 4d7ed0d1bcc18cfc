/*
 * Hosts GameHqvFragment in the fragment_container of activity_hqv_main and sets the HQV title. It
 * reports no extra page parameters.
 */
package com.oplus.games.mygames.ui.settings.hqv;

import android.os.Bundle;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.ui.base.BaseActivity;

import java.util.Map;

public class GameHqvActivity extends BaseActivity {

    private static final String TAG = "GameHqvActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout2.activity_hqv_main);
        setActionBarTitle(getString(AppResources.StringRes.hqv_title));

        // Replaces the container's content with a new fragment on every onCreate, including after
        // recreation.
        getSupportFragmentManager().beginTransaction().replace(AppResources.Id.fragment_container, new GameHqvFragment()).commit();
    }

    @Override
    public Map<String, String> getExtraParams() {
        // Returns null, not an empty map.
        return null;
    }
}
