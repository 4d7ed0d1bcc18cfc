package com.ixlalor.gamespace.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Bundle;

import com.oplus.games.mygames.utils.GameModeUtils;

/**
 * The target of a game's launcher shortcut (made by ShortcutUtil): it opens the game named by the
 * intent's package and uid, as a tap on its card does, and closes.
 */
public class ShortCutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LauncherApps launcherApps = (LauncherApps) getSystemService(Context.LAUNCHER_APPS_SERVICE);
        GameModeUtils.launchAppForUser(this, launcherApps, intent.getStringExtra("intent_pkg_name"),
                intent.getIntExtra("intent_uid", 0));
        finish();
    }
}
