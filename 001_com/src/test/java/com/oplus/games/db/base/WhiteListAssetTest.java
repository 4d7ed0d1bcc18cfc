package com.oplus.games.db.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

import gamespace.applist.AppListUpdateUtil;

/**
 * The data strategies' white list step: with no cloud row, the white list that ships in the assets
 * becomes the local copy and fills the game lists.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteListAssetTest {

    @Test
    public void theBundledWhiteListBecomesTheLocalOneAndFillsTheLists() {
        Context app = RuntimeEnvironment.getApplication();
        new AbstractDataStrategy() {
            @Override
            public void getData() {
                context = app;
                updateWhiteList();
            }
        }.getData();

        assertTrue(new File(app.getFilesDir(), "sys_gamespace_applist_whitelist_local.xml").isFile());
        assertEquals(15100, (int) AppListUpdateUtil.getDefaultOpenMap().get("com.example.game.racing"));
        assertEquals(AppListUpdateUtil.DEFAULT_COLD_TIMEOUT,
                (int) AppListUpdateUtil.getDefaultOpenMap().get("com.example.game.puzzle"));
        assertEquals(Collections.singletonList("com.example.tool.helper"), AppListUpdateUtil.getDefaultHideList());
    }
}
