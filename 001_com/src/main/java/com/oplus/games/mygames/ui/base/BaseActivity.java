package com.oplus.games.mygames.ui.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the My games screens: the action bar title and the page's track params.
 */
public class BaseActivity extends AppCompatActivity {

    protected void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /** The stat event id of this page's start; null: the page reports none. */
    protected String getPageStartId() {
        return null;
    }

    /** The stat event id of this page's stop; null: the page reports none. */
    protected String getPageStopId() {
        return null;
    }

    public Map<String, String> getExtraParams() {
        return new HashMap<>();
    }
}
