package com.cocos;

import com.cocos.vs.core.net.CoreNetWork;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import platform.base.lib.core.net.ApiFactory;

/** A local instant games' server for the tests: it answers each path with the given body. */
public class CocosTestServer {
    public final HttpServer server;
    public final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    public CocosTestServer(Map<String, byte[]> answers) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            byte[] body = answers.get(path);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        System.setProperty(ApiFactory.URL_PROPERTY, url(""));
        CoreNetWork.mCoreApi = null;
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(ApiFactory.URL_PROPERTY);
        CoreNetWork.mCoreApi = null;
    }
}
