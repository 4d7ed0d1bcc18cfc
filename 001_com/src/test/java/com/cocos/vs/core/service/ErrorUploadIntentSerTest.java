package com.cocos.vs.core.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cocos.CocosTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The crash log is uploaded to the server and deleted once the server takes it. */
@RunWith(RobolectricTestRunner.class)
public class ErrorUploadIntentSerTest {
    private CocosTestServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void uploadedLogIsDeleted() throws Exception {
        server = new CocosTestServer(Collections.singletonMap("/api/uploadbehaviorerror",
                "{\"code\":0}".getBytes(StandardCharsets.UTF_8)));
        ErrorUploadIntentSer service = Robolectric.buildService(ErrorUploadIntentSer.class).create().get();
        File log = new File(service.logFilePath);
        log.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("{\"errorContent\":\"boom\",\"gameId\":7}");
        }

        service.onHandleIntent(new Intent());
        for (int i = 0; i < 100 && log.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(server.paths.contains("/api/uploadbehaviorerror"));
        assertFalse(log.exists());
    }
}
