package com.oplus.games.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import gamespace.applist.AppListUpdateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;

/** The refresh action loads the app-list defaults from the white list when none are held. */
@RunWith(RobolectricTestRunner.class)
public class UpdateConfigServiceTest {

    @Test
    public void refreshDefaultValueReadsTheWhitelist() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "sys_gamespace_applist_whitelist_local.xml"))) {
            w.write("<list><default_open name=\"a.game\" timeout=\"9000\"/></list>");
        }
        AppListUpdateUtil.getDefaultOpenMap().clear();
        Intent intent = new Intent("oplus.intent.action.REFRESH_DEFAULT_VALUE");
        UpdateConfigService service = Robolectric.buildService(UpdateConfigService.class, intent).create().get();
        service.onHandleIntent(intent);
        for (int i = 0; i < 100 && AppListUpdateUtil.getDefaultOpenMap().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(9000, (int) AppListUpdateUtil.getDefaultOpenMap().get("a.game"));
    }

    @Test
    public void anIntentWithoutActionDoesNothing() {
        AppListUpdateUtil.getDefaultOpenMap().clear();
        UpdateConfigService service = Robolectric.buildService(UpdateConfigService.class).create().get();
        service.onHandleIntent(new Intent());
        assertTrue(AppListUpdateUtil.getDefaultOpenMap().isEmpty());
    }
}
