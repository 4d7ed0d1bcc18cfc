package com.oplus.games.mygames.ui.settings.faststart;

import android.os.Bundle;

import com.oplus.games.mygames.R;
import com.oplus.games.mygames.ui.base.BaseActivity;

/**
 * The fast start screen that the settings screen opens from its fast start entry.
 */
public class GameFastStartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.fast_start_title_oupo));
    }
}
