/*
 * Runs a local HTTP proxy for video playback and keeps one ProxyTask per URL, shared by playback
 * requests and preloads. A dedicated thread accepts loopback connections and hands each socket to
 * a pool of five workers. Each worker parses the request, finds or creates the task for its URL in
 * clientCache, releases every other active task, and lets the task serve the socket before the
 * socket is closed. Preload calls reuse the same cache, and preloadIdle drains preloadQueue one
 * item at a time. Most public entry points return early once isShutdown is set, and shutdown()
 * stops the accept loop and closes every task.
 */
package com.heytap.video.proxycache.proxy;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.heytap.video.proxycache.IProxyStateCallback;
import com.heytap.video.proxycache.PreloadItem;
import com.heytap.video.proxycache.ProxyConfig;
import com.heytap.video.proxycache.monitor.ProxyMonitor;
import com.heytap.video.proxycache.net.RedirectResolver;
import com.heytap.video.proxycache.state.IdleVideoQueue;
import com.heytap.video.proxycache.state.PreloadLruCache;
import com.heytap.video.proxycache.state.VideoPlayProcessManager;
import com.heytap.video.proxycache.util.ProxyLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * HTTP proxy cache.
 *
 */
public class ProxyServer {
    private final String logTag;
    private final int port;

    /**
     * Assigned only when createServer binds successfully; it stays null after a bind failure, and
     * shutdown() checks for that.
     */
    private ServerSocket serverSocket;
    private Thread serverThread;
    /**
     * Fixed pool of five threads with an unbounded queue, so connections beyond five wait in the
     * queue instead of being rejected.
     */
    private ThreadPoolExecutor socketExecutor = new ThreadPoolExecutor(5, 5, 0,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Keyed by URL; getClients uses putIfAbsent so that each key maps to at most one task even
     * under concurrent calls.
     */
    private PreloadLruCache clientCache = new PreloadLruCache(25, 10, 80L * 1024 * 1024, 20L * 1024 * 1024);
    /**
     * Set once by shutdown() through compareAndSet, and read by the worker, accept loop and public
     * methods to refuse new work.
     */
    private AtomicBoolean isShutdown = new AtomicBoolean(false);
    private final ProxyConfig context;
    /**
     * Filled by addPreloadTasks, drained by preloadIdle, and pruned by onVideoInvisible.
     */
    private IdleVideoQueue preloadQueue = new IdleVideoQueue();

    /**
     * Starts listening at once; if binding fails, the error goes to the listener and the object
     * remains without a server socket.
     */
    public ProxyServer(ProxyConfig context, int port) {
        this.context = context;
        logTag = context.getLogTag();
        this.port = port;
        createServer(port);
    }

    /**
     * Releases every active task whose URL differs from videoKey, so only the task for the request
     * being served stays active; released tasks stay in the cache. A null or empty key leaves
     * everything untouched.
     */
    private void closeOtherClients(String videoKey) {
        if (TextUtils.isEmpty(videoKey)) {
            return;
        }
        Collection<PreloadLruCache.CacheEntry> clientEntries = clientCache.getEntries();
        for (PreloadLruCache.CacheEntry clientEntry : clientEntries) {
            if (clientEntry != null && clientEntry.getTask() != null) {
                ProxyTask proxyTask = clientEntry.getTask();
                if (videoKey.equals(proxyTask.getUrl())) {
                    continue;
                }
                if (proxyTask.isActive()) {
                    Log.i(logTag, "finishProcessReques!!!!!!!t   closeOtherSocket");
                    proxyTask.release();
                }
            }
        }
    }

    /**
     * Runs on a pool thread; it rechecks isShutdown because a socket can wait in the queue while
     * shutdown happens, and such a socket is released without being read.
     */
    private final class SocketProcessor implements Runnable {

        private final Socket socket;

        public SocketProcessor(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            if (isShutdown.get()) {
                releaseSocket(socket);
                return;
            }

            ProxyLog.debugFormat(logTag, "processSocket socket:%s", socket);
            processRequest(socket);
        }
    }

    /**
     * Close errors are only logged, so releaseSocket always reaches the end of its steps.
     */
    private void closeSocket(Socket socket) {
        try {
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            ProxyLog.debugFormatWithThrowable(logTag, e, "Error closing socket");
        }
    }

    private void shutdownInput(Socket socket) {
        try {
            if (!socket.isInputShutdown()) {
                socket.shutdownInput();
            }
        } catch (SocketException e) {
            // There is no API to determine whether shutdownInput() fails
            // because the Socket is closed by the client.
            ProxyLog.debugFormatWithThrowable(logTag, e, "Releasing input stream… Socket is closed by client.");
        } catch (IOException e) {
            ProxyLog.debugFormatWithThrowable(logTag, e, "Error closing socket input stream");
        }
    }

    private void shutdownOutput(Socket socket) {
        try {
            if (!socket.isOutputShutdown()) {
                socket.shutdownOutput();
            }
        } catch (IOException e) {
            ProxyLog.debugFormatWithThrowable(logTag, e, "Failed to close socket on proxy side: {}. It seems client have already closed connection.");
        }
    }

    private void createServer(int port) {
        ProxyLog.debugFormat(logTag, "createServer port = %d", port);
        try {
            InetAddress address = InetAddress.getByName("127.0.0.1");
            serverSocket = new ServerSocket(port, 8, address);
            serverSocket.setReuseAddress(true);
            serverThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    acceptConnections();
                }
            });
            serverThread.start();
        } catch (IOException e) {
            Log.e(logTag, "createServer failed, port = " + port, e);
            context.getListener().onError(e);
            // No accept thread was started, so the pool is shut down because nothing will ever
            // submit to it.
            socketExecutor.shutdown();
        }
    }

    /**
     * Returns the cached task for url, or creates one; if another thread inserts a task for the
     * same url first, putIfAbsent returns that one and it is used instead, so both callers share a
     * single task. Event code 0 marks a preload and 1 a playback.
     */
    private ProxyTask getClients(String url, boolean isPreLoad) {
        ProxyTask proxyTaskClients = findClients(url, isPreLoad);
        if (proxyTaskClients != null) {
            ProxyMonitor.getInstance().logEvent(isPreLoad ? 0 : 1, url, "getClients");
            return proxyTaskClients;
        }
        proxyTaskClients = new ProxyTask(context, url);

        if (!isPreLoad) {
            ProxyLog.errorFormat(logTag, "Miss HttpProxyServerClients" + url);
        }
        ProxyMonitor.getInstance().logEvent(isPreLoad ? 0 : 1, url, "new HttpProxyServerClients");
        PreloadLruCache.CacheEntry proxyTaskOld = clientCache.putIfAbsent(url, new PreloadLruCache.CacheEntry(proxyTaskClients));
        if (proxyTaskOld != null) {
            proxyTaskClients = proxyTaskOld.getTask();
        }

        return proxyTaskClients;
    }

    /**
     * Returns null when no entry exists; isPreLoad is passed through to the cache lookup.
     */
    private ProxyTask findClients(String url, boolean isPreLoad) {
        PreloadLruCache.CacheEntry proxyTaskOld = clientCache.getEntry(url, isPreLoad);
        ProxyTask proxyTask = null;

        if (proxyTaskOld != null) {
            proxyTask = proxyTaskOld.getTask();
        }

        return proxyTask;
    }

    /**
     * The steps run in order: parse, build request, get task, release other tasks, record URL,
     * serve. A parse or build failure returns early, and finally releases the socket on every
     * path. SocketException is caught before IOException because it is a subclass; only other
     * Throwables reach the listener.
     */
    private void processRequest(Socket socket) {
        try {
            HttpRequestParser httpRequestParser = new HttpRequestParser(socket.getInputStream(), logTag);
            if (!httpRequestParser.parse()) {
                ProxyLog.debugFormat(logTag, "parser http request error");
                return;
            }

            ProxyLog.infoFormat(logTag, "parser http request success header:\n %s", httpRequestParser.getHeaders());

            ProxyTask2 request = httpRequestParser.buildRequest(context);
            if (request == null) {
                ProxyLog.debugFormat(logTag, "create request fail");
                return;
            }

            ProxyLog.debugFormat(logTag, "createRequest success request:\n %s", request);

            // Passing false counts a cache miss as a playback miss, which is logged as an error.
            ProxyTask proxyTask = getClients(request.getUrl(), false);
            // Runs after getClients, so the task for this URL is skipped by the URL comparison and
            // keeps running.
            closeOtherClients(request.getUrl());
            RedirectResolver.getInstance().recordUrl(request.getUrl());
            proxyTask.serve(request, socket);
        } catch (SocketException e) {
            ProxyLog.debugFormatWithThrowable(logTag, e, "Closing socket… Socket is closed by client.");
        } catch (IOException e) {
            ProxyLog.debugFormatWithThrowable(logTag, e, "Error processing request. IOException");
        } catch (Throwable e) {
            ProxyLog.debugFormatWithThrowable(logTag, e, "Error processing request.");
            context.getListener().onError(e);
        } finally {
            releaseSocket(socket);
        }
    }

    /**
     * Shuts down input and then output before closing; each step logs its own failure, so one
     * failure does not skip the others.
     */
    private void releaseSocket(Socket socket) {
        shutdownInput(socket);
        shutdownOutput(socket);

        closeSocket(socket);
    }

    /**
     * Closes each cached task, then empties the cache.
     */
    public void releaseAllClients() {

        Collection<PreloadLruCache.CacheEntry> clientEntries = clientCache.getEntries();
        for (PreloadLruCache.CacheEntry clientEntry : clientEntries) {
            if (clientEntry != null && clientEntry.getTask() != null) {
                clientEntry.getTask().close();
            }
        }

        clientCache.clearAll();
    }

    /**
     * The loop ends when the thread is interrupted, when a socket arrives after shutdown, or when
     * accept throws. Closing serverSocket in shutdown() causes that exception, because
     * interrupting the thread alone does not unblock ServerSocket.accept.
     */
    private void acceptConnections() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Socket socket = serverSocket.accept();
                ProxyLog.debugFormat(logTag, "Accept new socket " + socket);
                // A connection accepted after shutdown is released unread and the loop stops.
                if (isShutdown.get()) {
                    releaseSocket(socket);
                    break;
                }

                ProxyLog.debugFormat(logTag, "mSocketProcessor.getActiveCount =  %d ", socketExecutor.getActiveCount());
                socketExecutor.submit(new SocketProcessor(socket));
            }
        } catch (IOException e) {
            ProxyLog.debugFormatWithThrowable(logTag, e, "Error during waiting connection");
        }
    }


    /**
     * Ignored after shutdown or for an empty list.
     */
    public void addPreloadTasks(List<PreloadItem> items, String tag) {
        if (isShutdown.get() || items.isEmpty()) {
            return;
        }
        preloadQueue.addVideos(items, tag);
    }

    public void clearCache() {
        clientCache.trimToSize();
    }

    /**
     * Passes url to every task; each task that then reports isMatched is closed and removed from
     * the cache and from VideoPlayProcessManager. Recorded redirects are cleared afterwards in
     * every case.
     */
    public void updateClientsForUrl(String url) {
        if (isShutdown.get()) {
            return;
        }
        Collection<PreloadLruCache.CacheEntry> clientEntries = clientCache.getEntries();
        for (PreloadLruCache.CacheEntry clientEntry : clientEntries) {
            if (clientEntry != null && clientEntry.getTask() != null) {
                ProxyTask proxyTask = clientEntry.getTask();
                proxyTask.updateUrl(url);
                if (proxyTask.isMatched()) {
                    ProxyLog.debug(logTag, "clients has url = %s", proxyTask.getUrl());
                    proxyTask.close();
                    clientCache.removeEntry(proxyTask.getUrl());
                    VideoPlayProcessManager.getInstance().removeProcess(proxyTask.getUrl());
                }
            }
        }

        RedirectResolver.getInstance().clearRedirects();
    }

    /**
     * Closes the task if one exists, but removes the cache entry and the process record even when
     * none is found. onCancelStart follows on success, and any exception leads to onCancelFinish
     * instead. After shutdown it returns with neither callback.
     */
    public void cancelCache(String url, IProxyStateCallback callback) {
        try {
            if (isShutdown.get()) {
                return;
            }
            ProxyTask proxyTaskClients = findClients(url, true);
            if (proxyTaskClients != null) {
                proxyTaskClients.close();
            }
            clientCache.removeEntry(url);
            VideoPlayProcessManager.getInstance().removeProcess(url);
            callback.onCancelStart(url);
            ProxyLog.errorFormat(logTag, "onCancelCacheSuccess");
        } catch (Exception e) {
            try {
                callback.onCancelFinish(url);
            } catch (RemoteException remoteException) {
                ProxyLog.errorFormat(logTag, "onCancelCacheFail");
            }
        }
    }

    /**
     * Takes one queued item; when preload returns false (empty URL, exception, or startPreload
     * false), it recurses to try the next item. The chain stops when the queue yields null, an
     * item has no URL, or preload returns true.
     */
    public void preloadIdle() {
        if (isShutdown.get()) {
            return;
        }
        Pair<PreloadItem, String> cached = preloadQueue.poll();
        if (null != cached && null != cached.first && !TextUtils.isEmpty(cached.first.url)) {
            final String url = cached.first.url;
            final long preLoadSize = cached.first.size;
            String tag = cached.second;
            ProxyLog.debug(logTag, "IdlePreload url = %s ", url);
            // 19 is the idle preload priority
            boolean done = preload(url, 19, preLoadSize, tag, true);
            if (!done) {
                preloadIdle();
            }
        }
    }

    /**
     * Pauses every cached task but keeps it in the cache.
     */
    public void pauseClients() {
        Collection<PreloadLruCache.CacheEntry> clientEntries = clientCache.getEntries();
        for (PreloadLruCache.CacheEntry clientEntry : clientEntries) {
            if (clientEntry != null && clientEntry.getTask() != null) {
                clientEntry.getTask().pause();
            }
        }
    }

    /**
     * Returns true when shut down, which stops preloadIdle from draining further; returns false
     * for an empty URL or any exception. Otherwise the result comes from startPreload.
     */
    public boolean preload(String url, int priority, long size, String tag, boolean isIdle) {
        try {
            if (isShutdown.get()) {
                ProxyLog.warnFormat(logTag, "preload mIsShutdown");
                return true;
            }

            ProxyLog.debug(logTag, "preload url = %s ,priority = %d", url, priority);
            ProxyLog.ignore("preload url = %s ,priority = %d fromIdle %b", url, priority, isIdle);
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            ProxyTask proxyTaskClients = getClients(url, true);
            // Only calls made outside the idle queue call setIdle(true); idle-queue calls leave
            // the flag unchanged.
            if (!isIdle) {
                proxyTaskClients.setIdle(true);
            }
            proxyTaskClients.setTag(tag);
            boolean ret = proxyTaskClients.startPreload(priority, size);
            return ret;
        } catch (Exception e) {
            ProxyLog.warnFormatWithThrowable(logTag, e, "Error preload Exception: ");
        }

        return false;
    }

    /**
     * Stores the position even when no task exists, then pauses the task if there is one.
     */
    public void recordPlaybackPosition(String url, long seekProcess) {
        ProxyTask proxyTaskClients = findClients(url, true);
        VideoPlayProcessManager.getInstance().updateSeekProcess(url, seekProcess);
        if (null != proxyTaskClients) {
            proxyTaskClients.pause();
        }
    }

    /**
     * compareAndSet lets only the first call do the work. If binding failed, serverSocket is null,
     * nothing runs and the flag stays false. The socket is closed before the interrupt so that the
     * blocked accept throws and the thread exits.
     */
    public void shutdown() {
        if ((null != serverSocket) && isShutdown.compareAndSet(false, true)) {
            ProxyLog.debugFormat(logTag, "Shutdown proxy server");
            try {
                if (!serverSocket.isClosed()) {
                    serverSocket.close();
                }
            } catch (IOException e) {
                ProxyLog.debugFormatWithThrowable(logTag, e, "Error shutting down proxy server");
            }
            serverThread.interrupt();
            releaseAllClients();
            clientCache.clearAll();
        }
    }

    /**
     * Drops the URL from the idle queue, clears the idle flag on its task, and cancels the
     * executor's pending work for that URL.
     */
    public void onVideoInvisible(String url, String tag) {
        if (isShutdown.get()) {
            return;
        }
        ProxyLog.debug(logTag, "videoInvisible url = %s", url);
        ProxyLog.ignore("videoInvisible url = %s", url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        preloadQueue.removeVideo(url, tag);
        ProxyTask proxyTaskClients = findClients(url, true);
        if (proxyTaskClients != null) {
            proxyTaskClients.setIdle(false);
        }
        context.getExecutor().cancelByUrl(url);
    }
}
