package com.cocos.vs.core.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cocos.CocosTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sdk.lib.core.download.util.DownloadFiles;

/** A game's package is downloaded, unpacked into the game's folder, and the unpack is broadcast. */
@RunWith(RobolectricTestRunner.class)
public class CPDownloadServiceTest {
    private CocosTestServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void downloadedPackageIsUnpacked() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("game/main.js"));
            out.write("run()".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        server = new CocosTestServer(Collections.singletonMap("/games/snake.zip", zip.toByteArray()));
        Application app = RuntimeEnvironment.getApplication();
        String url = server.url("games/snake.zip");

        CPDownloadService.startDownload(app, url, 7, "1.0");
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(CPDownloadService.class, start).create().startCommand(0, 1);

        File unpacked = new File(DownloadFiles.getDownloadDir(7, "1.0"), "game/main.js");
        File zipFile = new File(DownloadFiles.getDownloadDir(7, "1.0"), "snake.zip");
        // the service deletes the package on its worker thread after it broadcasts the unpack
        for (int i = 0; i < 100 && (lastStatus(app) != 6 || zipFile.exists()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(6, lastStatus(app));
        assertTrue(unpacked.exists());
        assertTrue(!zipFile.exists());
    }

    private static int lastStatus(Application app) {
        int status = -1;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.vivo.vs:action_download_broad_cast".equals(intent.getAction())) {
                status = intent.getIntExtra("extra_status", -1);
            }
        }
        return status;
    }
}
