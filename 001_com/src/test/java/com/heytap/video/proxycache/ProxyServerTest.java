package com.heytap.video.proxycache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.heytap.video.proxycache.source.MemoryCache;
import com.heytap.video.proxycache.util.FreePortFinder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;

/**
 * The proxy server that ServerMaster starts on the client's port serves a byte range of a video
 * from an origin server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyServerTest {
    private final byte[] video = new byte[64 * 1024];
    private HttpServer origin;
    private ServerMaster master;

    @Before
    public void startOrigin() throws Exception {
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/v.mp4", exchange -> {
            long start = 0;
            long end = video.length - 1;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                String[] parts = range.substring(6).split("-");
                start = Long.parseLong(parts[0]);
                if (parts.length > 1 && !parts[1].isEmpty()) {
                    end = Math.min(Long.parseLong(parts[1]), video.length - 1);
                }
                exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + video.length);
            }
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(range != null ? 206 : 200, end - start + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video, (int) start, (int) (end - start + 1));
            }
        });
        origin.start();
    }

    @After
    public void stop() throws Exception {
        if (master != null) {
            master.shutdown();
            shadowOf(Looper.getMainLooper()).idle();
        }
        origin.stop(0);
    }

    @Test
    public void servesTheRequestedByteRange() throws Exception {
        master = new ServerMaster(RuntimeEnvironment.getApplication());
        int port = FreePortFinder.findFreePortWithRetry(3);
        master.registerListener(port, new RecordingCallback());
        shadowOf(Looper.getMainLooper()).idle();

        String source = "http://127.0.0.1:" + origin.getAddress().getPort() + "/v.mp4";
        String proxyUrl = "http://127.0.0.1:" + port + "/play?s=" + Uri.encode(source) + "&c=1";
        HttpURLConnection connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
        connection.setRequestProperty("Range", "bytes=100-1123");
        connection.setReadTimeout(20000);
        assertEquals(206, connection.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
        }
        assertArrayEquals(Arrays.copyOfRange(video, 100, 1124), body.toByteArray());
    }

    @Test
    public void reportsAPortThatIsAlreadyTaken() throws Exception {
        try (ServerSocket taken = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))) {
            master = new ServerMaster(RuntimeEnvironment.getApplication());
            RecordingCallback callback = new RecordingCallback();
            master.registerListener(taken.getLocalPort(), callback);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, callback.serverErrors.size());
        }
    }

    @Test
    public void aProxyUrlCarriesItsUserIdAsTheTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent serviceIntent = new Intent(app, ProxyCacheService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ProxyCacheService.class),
                Robolectric.buildService(ProxyCacheService.class, serviceIntent).create().get().onBind(serviceIntent));
        ProxyClient client = ProxyClient.getInstance();
        client.reconnect();
        for (int i = 0; i < 200 && !client.isAvailable(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(client.isAvailable());

        Uri proxyUrl = Uri.parse(client.getProxyUrl("http://localhost/v.mp4", "user7", 0));

        assertEquals("user7", proxyUrl.getQueryParameter("t"));
    }

    @Test
    public void memoryCacheKeepsARangeWrittenAfterAGap() {
        MemoryCache cache = new MemoryCache();
        cache.write(new Buffer().write(video, 0, 100), 0, 100);
        cache.write(new Buffer().write(video, 1000, 100), 1000, 100);
        cache.write(new Buffer().write(video, 500, 100), 500, 100);
        Buffer read = new Buffer();
        assertEquals(100, cache.read(read, 500, 100));
        assertArrayEquals(Arrays.copyOfRange(video, 500, 600), read.readByteArray());
        assertTrue(cache.contains(0));
    }

    private static class RecordingCallback extends IProxyCallback.Stub {
        final List<String> serverErrors = new ArrayList<>();

        @Override
        public void onServerError(String statusMsg) {
            serverErrors.add(statusMsg);
        }

        @Override
        public void onStatus(String statusMsg) {
        }

        @Override
        public void onClientError(String url, String errorMsg) {
        }

        @Override
        public void notifyEvent(String url, long timestamp, String event, String message) {
        }

        @Override
        public void onPreloadClear(String url) {
        }

        @Override
        public void onPreloadFinish(String url, long preloadSize, String type, String sourceTag) {
        }
    }
}
