/*
 * Extends the lifecycle hooks with activity events: back presses, options menus, up navigation,
 * new intents, restart and window focus.
 */
package com.nearme.module.ui.uicontrol;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

public interface ActivityControl extends LifecycleControl {

    boolean onBackPressed();

    boolean onCreateOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    boolean onNavigateUp();

    void onNewIntent(Intent intent);

    void onRestart();

    void onWindowFocus(boolean hasFocus);

}
