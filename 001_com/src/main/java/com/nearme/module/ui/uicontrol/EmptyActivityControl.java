/*
 * Does nothing for every lifecycle and activity event, and returns false from all four boolean
 * methods. ControlManager's default factory hands out a new one on each request, so an app that
 * installs no factory gets activity controls with no effect.
 */
package com.nearme.module.ui.uicontrol;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

public class EmptyActivityControl implements ActivityControl {

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onWindowFocus(boolean hasFocus) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }


}
