package com.nearme.module.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.nearme.module.ui.uicontrol.ActivityControl;
import com.nearme.module.ui.uicontrol.ControlManager;
import com.nearme.module.ui.uicontrol.EmptyActivityControl;

/**
 * The module's base activity: it takes its control from the ControlManager's factory and hands
 * the control each lifecycle step; a control hook that returns true has handled the event.
 */
public class BaseActivity extends AppCompatActivity {

    private ActivityControl controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = createController();
        if (null != controller) {
            controller.onCreate();
        }
    }

    public ActivityControl getController() {
        return controller;
    }

    protected ActivityControl createController() {
        if (null != ControlManager.getInstance().getFactory()) {
            return ControlManager.getInstance().getFactory().createActivityControl(this);
        }
        return new EmptyActivityControl();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != controller) {
            controller.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != controller) {
            controller.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != controller) {
            controller.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != controller) {
            controller.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != controller) {
            controller.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != controller) {
            controller.onDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != controller) {
            controller.onNewIntent(intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (null != controller) {
            controller.onWindowFocus(hasFocus);
        }
    }

    @Override
    public void onBackPressed() {
        if (null != controller && controller.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (null != controller && controller.onCreateOptionsMenu(menu)) {
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (null != controller && controller.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigateUp() {
        if (null != controller && controller.onNavigateUp()) {
            return true;
        }
        return super.onNavigateUp();
    }
}
