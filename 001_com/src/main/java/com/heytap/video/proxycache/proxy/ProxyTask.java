package com.heytap.video.proxycache.proxy;

import com.heytap.video.proxycache.ProxyConfig;

import java.io.IOException;
import java.net.Socket;

/**
 * All proxy work for one video url: serves player requests from the shared upstream and starts
 * preloads of it.
 */
public class ProxyTask {
    private final String url;
    private final VideoProxyCore core;
    private final HttpResponseWriter writer;
    private volatile boolean idle;
    private volatile boolean matched;
    private volatile String tag;

    public ProxyTask(ProxyConfig config, String url) {
        this.url = url;
        this.core = new VideoProxyCore(config, url);
        this.writer = new HttpResponseWriter(core);
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return core.getSourceLength();
    }

    public boolean isActive() {
        return writer.isRunning();
    }

    public boolean isInUse() {
        return writer.isRunning();
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void updateUrl(String url) {
        matched = this.url.equals(url);
    }

    public boolean isMatched() {
        return matched;
    }

    public boolean startPreload(int priority, long size) {
        return core.seekAndOpen(priority, 0);
    }

    public void serve(ProxyTask2 request, Socket socket) throws IOException {
        writer.handleRequest(request, socket);
    }

    public void pause() {
        writer.close();
    }

    public void release() {
        writer.close();
        core.releaseUpstream();
    }

    public void close() {
        writer.close();
        core.closeUpstream();
    }
}
