package com.oplus.games.mygames.ui.settings.gamefilter;

import android.os.Bundle;

import com.oplus.games.mygames.R;
import com.oplus.games.mygames.ui.base.BaseActivity;

/**
 * The game filter introduction that the settings screen opens from its game filter entry.
 */
public class GameFilterIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.game_filter_title));
    }
}
