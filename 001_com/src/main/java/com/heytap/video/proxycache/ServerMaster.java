/*
 * Implements the IProxyServiceMaster binder inside the cache service and drives a ProxyServer that
 * serves and preloads video on a local port. Most binder calls become messages for a Handler on
 * the main looper, so ProxyServer creation, shutdown and per-URL updates run on the main thread in
 * arrival order. Preload requests instead become PreloadTask objects, which enqueueAction places
 * in a running queue limited by maxRunning or in a waiting queue; PreloadHandler decides whether a
 * task starts. When a MSG_DISPATCH_ACTION message returns a task, it is checked for conflicts,
 * dispatched to the ProxyServer by type, and waiting tasks are promoted into free running slots.
 * registerListener has to arrive first, because every ProxyServer-backed action does nothing while
 * no server exists.
 */
package com.heytap.video.proxycache;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Pair;

import cache.registry.TagRegistryProvider;
import com.heytap.video.proxycache.net.HttpNetwork;
import com.heytap.video.proxycache.proxy.PreloadRequest;
import com.heytap.video.proxycache.proxy.ProxyServer;
import com.heytap.video.proxycache.proxy.CacheKeyGenerator;
import com.heytap.video.proxycache.source.SingleThreadDataTransfer;
import com.heytap.video.proxycache.source.singlethread.SingleThreadDataSourceFactory;
import com.heytap.video.proxycache.state.NetworkObserver;
import com.heytap.video.proxycache.state.PreloadTask;
import com.heytap.video.proxycache.state.VideoPlayProcessManager;
import com.heytap.video.proxycache.thread.MediaThreadPriorityExecutor;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class ServerMaster extends IProxyServiceMaster.Stub implements Handler.Callback {
    private static final String LOG_TAG = "ServerMaster";
    /**
     * These are the handleMessage results; a false result lets Handler call its own handleMessage,
     * which does nothing for this plain Handler, so either value ends handling.
     */
    public static final boolean FLAG_ON = true;
    public static final boolean FLAG_OFF = false;
    private static final int MSG_CREATE_SERVER = 1;
    private static final int MSG_SHUTDOWN = 2;
    private static final int MSG_PAUSE_PRELOAD = 3;
    private static final int MSG_REGISTER_LISTENER = 4;
    private static final int MSG_PRELOAD_SEGMENT = 5;
    private static final int MSG_UPDATE_SIZE = 6;
    public static final int MSG_DISPATCH_ACTION = 7;
    public static final int MSG_PRELOAD_FINISH = 8;
    private static final int MSG_STOP = 9;
    public static final int MSG_PRELOAD_CLEAR = 10;
    public static final int MSG_CLEAR_CACHE = 11;
    public static final int MSG_RELEASE_CACHE = 12;

    /**
     * Bound to the main looper, so every posted message runs on the main thread, whichever binder
     * thread posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final Context context;
    private ProxyServer proxyServer;
    private IProxyCallback callback;
    /**
     * New tasks other than type 4097 go to waitingQueue once runningQueue holds this many tasks,
     * and the dispatch refill stops at the same count.
     */
    private final int maxRunning = 4;
    private final int maxWaiting = 2;
    private final LinkedBlockingDeque<PreloadTask> runningQueue = new LinkedBlockingDeque<>();
    /**
     * Holds tasks not yet started. PreloadTask.filterWaiting trims
     * it against maxWaiting before each insert.
     */
    private final LinkedBlockingDeque<PreloadTask> waitingQueue = new LinkedBlockingDeque<>();
    /**
     * Numbers each config's tag, so successive servers are tagged VideoProxyServer-0,
     * VideoProxyServer-1 and so on.
     */
    private int serverCount = 0;

    public ServerMaster(Context context) {
        this.context = context;
        // Hands this instance to PreloadHandler, whose notifyState decides whether queued tasks
        // start.
        PreloadHandler.init(this);
    }

    @Override
    public void preloadSegment(String url, long size) throws RemoteException {
        Pair<String, Long> pair = new Pair<>(url, size);
        // Handled on the main thread by updating the play offset in VideoPlayProcessManager.
        handler.obtainMessage(MSG_PRELOAD_SEGMENT, pair).sendToTarget();
    }

    @Override
    public void updateSize(String url, long size) throws RemoteException {
        Pair<String, Long> pair = new Pair<>(url, size);
        // Handled on the main thread by onDownloadProgress, which records the size as a playback
        // position.
        handler.obtainMessage(MSG_UPDATE_SIZE, pair).sendToTarget();
    }

    @Override
    public void removeCache(String url) throws RemoteException {
        handler.obtainMessage(MSG_PAUSE_PRELOAD, url).sendToTarget();
    }

    @Override
    public void registerCallback(String url, IProxyStateCallback callback) throws RemoteException {
        Pair<String, IProxyStateCallback> pair = new Pair<>(url, callback);
        handler.obtainMessage(MSG_REGISTER_LISTENER, pair).sendToTarget();
    }

    @Nullable
    @Override
    public String getInterfaceDescriptor() {
        // Must match the descriptor that CacheServerClient checks in onServiceConnected, or the
        // client ignores this binder.
        return IProxyServiceMaster.class.getName();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHUTDOWN:
                shutdownServer();
                return FLAG_ON;
            case MSG_CREATE_SERVER:
                Object payload = msg.obj;
                if (payload instanceof IProxyCallback) {
                    createProxyCacheService(msg.arg1, (IProxyCallback) payload);
                }
                return FLAG_ON;
            case MSG_STOP:
                stopProxyTasks();
                return FLAG_OFF;
            case MSG_PAUSE_PRELOAD:
                payload = msg.obj;
                if (payload instanceof String) {
                    pausePreload((String) payload);
                }
                return FLAG_ON;
            case MSG_REGISTER_LISTENER:
                payload = msg.obj;
                if (payload instanceof Pair) {
                    Pair<?, ?> pair = (Pair) payload;
                    // The pair built by registerCallback holds the URL first and the state
                    // callback second.
                    registerStateListener((String) pair.first, (IProxyStateCallback) pair.second);
                }
                return FLAG_ON;
            case MSG_PRELOAD_SEGMENT:
                payload = msg.obj;
                if (payload instanceof Pair) {
                    Pair<?, ?> pair = (Pair) payload;
                    VideoPlayProcessManager.getInstance().updatePlayOffset((String) pair.first, (Long) pair.second);
                }
                return FLAG_ON;
            case MSG_UPDATE_SIZE:
                payload = msg.obj;
                if (payload instanceof Pair) {
                    Pair<?, ?> pair = (Pair) payload;
                    onDownloadProgress((String) pair.first, (Long) pair.second);
                }
                return FLAG_ON;
            case MSG_DISPATCH_ACTION:
                payload = msg.obj;
                if (payload instanceof PreloadTask) {
                    PreloadTask task = (PreloadTask) payload;
                    // The returning task first leaves the running queue, freeing its slot.
                    runningQueue.remove(task);
                    // The task is dispatched only when removeConflicts returns false for the
                    // waiting queue and then for the running queue; once the first check returns
                    // true, the second is skipped.
                    if (!PreloadTask.removeConflicts(task, waitingQueue) && !PreloadTask.removeConflicts(task, runningQueue)) {
                        ProxyLog.ignore("filterAction %", task.url);
                        dispatchAction(task);
                    } else {
                        ProxyLog.ignore("running %", task.url);
                        ProxyLog.debugFormat("videoInVisible", "running");
                    }
                    // move waiting tasks into the running queue while there is room
                    int size = runningQueue.size();
                    // A polled task whose notifyState returns false is not put back, and the loop
                    // ends when waitingQueue is empty. Example: with 2 running and 3 waiting tasks
                    // that all start, two are moved and one stays waiting.
                    while (size < maxRunning && !waitingQueue.isEmpty()) {
                        PreloadTask next = waitingQueue.poll();
                        if (next != null && PreloadHandler.notifyState(next)) {
                            runningQueue.add(next);
                            ProxyLog.ignore("waitRunningObject = %s", next.url);
                            size++;
                        }
                    }
                }
                return FLAG_ON;
            case MSG_PRELOAD_FINISH:
                payload = msg.obj;
                if (payload instanceof PreloadRequest) {
                    PreloadRequest request = (PreloadRequest) payload;
                    // request.sourceTag goes in as type and request.tag as sourceTag, following
                    // notifyPreloadFinish's parameter order.
                    notifyPreloadFinish(request.url, request.length, request.sourceTag, request.tag);
                }
                return FLAG_ON;
            case MSG_PRELOAD_CLEAR:
                payload = msg.obj;
                if (payload instanceof String) {
                    notifyPreloadClear((String) payload);
                }
                return FLAG_OFF;
            case MSG_CLEAR_CACHE:
                if (proxyServer != null) {
                    proxyServer.clearCache();
                }
                return FLAG_OFF;
            // clearAll from the client arrives here, so it releases the server's clients rather
            // than running clearCache.
            case MSG_RELEASE_CACHE:
                if (proxyServer != null) {
                    proxyServer.releaseAllClients();
                }
                return FLAG_OFF;
        }
        return FLAG_OFF;
    }

    @Override
    public void clearAll() throws RemoteException {
        handler.obtainMessage(MSG_RELEASE_CACHE).sendToTarget();
    }

    @Override
    public void registerListener(int port, IProxyCallback callback) throws RemoteException {
        // The callback is stored at once on the binder thread, so the finish and clear
        // notifications can use it; the port travels to createProxyCacheService in arg1.
        this.callback = callback;
        handler.obtainMessage(MSG_CREATE_SERVER, port, 0, callback).sendToTarget();
    }

    @Override
    public void preloadVideo(String url, String sourceTag, long timeStamp) {
        ProxyLog.ignore("out videoInVisible url = %s", url);
        // Type 4097 tasks skip the running-limit check in enqueueAction and reach
        // markVideoInvisible when dispatched.
        enqueueAction(new PreloadTask(timeStamp, 4097, url, 0L, sourceTag));
    }

    @Override
    public void setNetworkType(int networkType) throws RemoteException {
        NetworkObserver.setNetworkType(networkType);
    }

    @Override
    public void shutdown() throws RemoteException {
        handler.obtainMessage(MSG_SHUTDOWN).sendToTarget();
    }

    @Override
    public void stop() throws RemoteException {
        handler.obtainMessage(MSG_STOP).sendToTarget();
    }

    @Override
    public void preloadPlaylist(List<PreloadItem> videoList, String sourceTag, long timeStamp) {
        // Type 4098 tasks carry the whole list and reach preloadList when dispatched.
        enqueueAction(new PreloadTask(timeStamp, 4098, videoList, sourceTag));
    }

    @Override
    public void preloadRange(String url, long length, String sourceTag, long timeStamp) throws RemoteException {
        ProxyLog.ignore("out preload url = %s", url);
        // Type 4096 tasks keep the length and reach startPreload, with the task's stateCode as
        // priority.
        enqueueAction(new PreloadTask(timeStamp, 4096, url, length, sourceTag));
    }


    private void notifyPreloadClear(String url) {
        if (callback != null) {
            try {
                callback.onPreloadClear(url);
                ProxyLog.debug(LOG_TAG, "onPreloadClear url = %s", url);
            } catch (RemoteException e) {
                ProxyLog.debugFormatWithThrowable(LOG_TAG, e, "in onPreloadClear");
            }
        }
    }

    private void dispatchAction(@NonNull PreloadTask task) {
        // Tasks of any other type are ignored.
        switch (task.type) {
            case 4096:
                startPreload(task.url, task.stateCode, task.length, task.sourceTag);
                break;
            case 4098:
                preloadList(task.videoList, task.sourceTag);
                break;
            case 4097:
                markVideoInvisible(task.url, task.sourceTag);
                break;
        }
    }

    private void preloadList(List<PreloadItem> videoList, String sourceTag) {
        if (proxyServer != null) {
            proxyServer.addPreloadTasks(videoList, sourceTag);
        }
    }

    private void pausePreload(String url) {
        if (proxyServer != null) {
            proxyServer.updateClientsForUrl(url);
        }
    }

    private void registerStateListener(String url, IProxyStateCallback callback) {
        if (proxyServer != null) {
            proxyServer.cancelCache(url, callback);
        }
    }

    private void enqueueAction(PreloadTask task) {
        // The waiting queue is trimmed before the new task is placed in either queue.
        PreloadTask.filterWaiting(task, runningQueue, waitingQueue, maxWaiting);
        // Example: with 4 tasks running, a 4096 or 4098 task is queued as waiting, while a 4097
        // task still asks PreloadHandler to start it.
        if (runningQueue.size() >= maxRunning && task.type != 4097) {
            waitingQueue.add(task);
            ProxyLog.debugFormat("message", "checkSendMessage blocking  running(%d) wating(%d)", runningQueue.size(), waitingQueue.size());
        } else {
            // Only a task that notifyState reports as started counts toward runningQueue.
            if (PreloadHandler.notifyState(task)) {
                runningQueue.add(task);
                ProxyLog.ignore("checkSendMessage = %s", task.url);
            } else {
                // The task is added to waitingQueue only when it did not start running.
                waitingQueue.add(task);
            }
            ProxyLog.debugFormat("message", "checkSendMessage running(%d) wating(%d)", runningQueue.size(), waitingQueue.size());
        }
    }

    private ProxyConfig buildConfig(IProxyCallback callback) {
        // The post-increment uses the old value, so the first config's tag ends in 0.
        String tag = "VideoProxyServer-" + serverCount++;
        CacheKeyGenerator resolver = new CacheKeyGenerator();
        ProxyConfig.Builder builder = new ProxyConfig.Builder();
        return builder.setSourceFactory(new SingleThreadDataSourceFactory())
                .setNetwork(new HttpNetwork(false))
                .setExecutor(new MediaThreadPriorityExecutor<>(Executors.newFixedThreadPool(16), 9, 1))
                .setUrlResolver(resolver)
                .setListener(new RemoteDownloadListener(callback))
                .setSourceCache(new SingleThreadDataTransfer())
                .setTagProvider(new TagRegistryProvider(tag))
                .build();
    }

    private synchronized void createProxyCacheService(int port, IProxyCallback callback) {
        // A port of 0 or less creates nothing and keeps any existing server.
        if (port <= 0) {
            return;
        }
        ProxyLog.debugFormat(LOG_TAG, "createProxyCacheService port:%d", port);
        if (proxyServer != null) {
            // The previous server is shut down before it is replaced, so it does not keep running
            // alongside the new one.
            proxyServer.shutdown();
        }
        proxyServer = new ProxyServer(buildConfig(callback), port);
    }

    private void stopProxyTasks() {
        if (proxyServer != null) {
            proxyServer.pauseClients();
        }
    }

    private void startPreload(String url, int priority, long length, String tag) {
        ProxyLog.debugFormat(LOG_TAG, "preload priority = %d url = %s tag = %s", priority, url, tag);
        if (proxyServer != null) {
            proxyServer.preload(url, priority, length, tag, FLAG_OFF);
        }
    }

    private void notifyPreloadFinish(String url, long preloadSize, String type, String sourceTag) {
        if (callback != null) {
            try {
                callback.onPreloadFinish(url, preloadSize, type, sourceTag);
                // The log label depends on whether type equals "0".
                ProxyLog.debug(LOG_TAG, "% url = %s,  preloadSize = %d", "0".equals(type) ? "onPreloadFinish" : "downloadFinish", url, preloadSize);
            } catch (RemoteException e) {
                ProxyLog.infoFormatWithThrowable(LOG_TAG, e, "in onPreloadFinish");
            }
        }
    }

    private void onDownloadProgress(String url, long totalSize) {
        if (proxyServer != null) {
            proxyServer.recordPlaybackPosition(url, totalSize);
        }
    }

    /**
     * 关闭中转服务
     */
    private void shutdownServer() {
        ProxyLog.errorFormat(LOG_TAG, "shutdown");
        // Reached when the client's disconnectServer calls shutdown; a later registerListener
        // builds a fresh server.
        if (proxyServer != null) {
            proxyServer.shutdown();
        }
    }

    private void markVideoInvisible(String url, String sourceTag) {
        if (proxyServer != null) {
            ProxyLog.debugFormat("videoInvisible", url);
            // Reached only through dispatchAction for type 4097 tasks.
            proxyServer.onVideoInvisible(url, sourceTag);
        }
    }
}
