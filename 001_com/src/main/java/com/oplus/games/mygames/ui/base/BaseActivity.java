package com.oplus.games.mygames.ui.base;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.heytap.games.client.module.statis.page.StatPage;
import com.oplus.games.mygames.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the My games screens: the layout's toolbar as the action bar, its title and the
 * page's track params.
 */
public class BaseActivity extends AppCompatActivity {

    /** The layout's {@code toolbar} view, null when the layout has none. */
    protected Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    /**
     * The stat params that the opening page put on the intent (a copy the caller may change), or
     * null when there are none.
     */
    protected Map<String, String> parseIntentParams(Intent intent) {
        StatPage statPage = PageStatHelper.getPreStatActionFromIntent(intent);
        if (statPage == null || statPage.getStatMap() == null) {
            return null;
        }
        return new HashMap<>(statPage.getStatMap());
    }

    public Map<String, String> getExtraParams() {
        return new HashMap<>();
    }
}
