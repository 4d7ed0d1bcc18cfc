package com.nearme.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.nearme.common.util.AppUtil;
import com.nearme.network.engine.impl.OkHttpEngine;
import com.nearme.network.httpdns.HttpDnsHostnameVerifier;
import com.nearme.network.internal.BaseRequest;
import com.nearme.network.internal.NetWorkError;
import com.nearme.network.internal.Request;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import response.NetResponse2;

@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private NetworkClient client;

    private static BaseRequest<String> get(String url) {
        return new BaseRequest<String>(url) {
            @Override
            public String parseNetworkResponse(NetResponse2 response) {
                try {
                    return new String(response.getData(), "UTF-8");
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    private String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    @Before
    public void setUp() throws Exception {
        AppUtil.setApplicationContext(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/hello", exchange -> {
            hits.incrementAndGet();
            byte[] body = "hello".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Cache-Control", "max-age=60");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.createContext("/broken", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // The manager's serializer is shared by the app: keep the one in place for the tests after this one.
        client = new NetworkManager.Builder(RuntimeEnvironment.getApplication())
                .setListener(NetworkManager.getListener()).build().getClient();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void requestIsAnsweredThenServedFromCache() throws Exception {
        assertEquals("hello", client.executeSync(get(url("/hello"))));
        // max-age=60: the second request is answered by the cache, the server is not asked again
        assertEquals("hello", client.executeSync(get(url("/hello"))));
        assertEquals(1, hits.get());
    }

    @Test
    public void relativeRedirectFromBareHostIsFollowed() throws Exception {
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Location", "/hello");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        assertEquals("hello", client.executeSync(get(url(""))));
    }

    /** An https request pinned to an address of its host is answered there, the certificate checked against the host. */
    @Test
    public void httpsRequestPinnedToAnAddressIsAnswered() throws Exception {
        // A certificate for localhost from the test CA that the test JVM trusts.
        char[] password = "explore".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/explore-test/ca.p12")) {
            store.load(in, password);
        }
        X509Certificate caCertificate = (X509Certificate) store.getCertificate("explore-test-ca");
        HeldCertificate ca = new HeldCertificate(new KeyPair(caCertificate.getPublicKey(),
                (PrivateKey) store.getKey("explore-test-ca", password)), caCertificate);
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").signedBy(ca).build();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
        https.createContext("/pinned", exchange -> {
            byte[] body = "pinned".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        https.start();
        try {
            // The engine as the network client sets it up.
            OkHttpEngine engine = new OkHttpEngine();
            engine.setHostnameVerifier(new HttpDnsHostnameVerifier());
            Request request = new Request("https://localhost:" + https.getAddress().getPort() + "/pinned");
            request.setIp(InetAddress.getLoopbackAddress().getHostAddress());
            NetResponse2 response = engine.execute(request);
            assertEquals(200, response.getCode());
            assertEquals("pinned", new String(response.getData(), "UTF-8"));
        } finally {
            https.stop(0);
        }
    }

    @Test
    public void serverErrorIsThrownAsNetWorkError() throws Exception {
        try {
            client.executeSync(get(url("/broken")));
            fail();
        } catch (NetWorkError e) {
            assertEquals(500, e.getResponseCode());
        }
    }
}
