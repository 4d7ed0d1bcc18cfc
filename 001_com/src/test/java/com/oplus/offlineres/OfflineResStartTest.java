package com.oplus.offlineres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The application start starts the offline resource manager, which asks the cloud config for its packages. */
@RunWith(RobolectricTestRunner.class)
public class OfflineResStartTest {

    private static HttpServer server;
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startConfigServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/cloudconfig/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"version\":3,\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("games.cloudconfig.url", "http://localhost:" + server.getAddress().getPort() + "/cloudconfig");
    }

    @AfterClass
    public static void stopConfigServer() {
        server.stop(0);
        System.clearProperty("games.cloudconfig.url");
    }

    @Test
    public void startFetchesTheOfflinePackageList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50 && !OfflineResManager.INSTANCE.getOfflineVersion().endsWith(":3"); i++) {
            Thread.sleep(100);
        }
        assertTrue(asked.contains("/cloudconfig/offline_res_config"));
        assertEquals(app.getPackageName() + ":3", OfflineResManager.INSTANCE.getOfflineVersion());
    }
}
