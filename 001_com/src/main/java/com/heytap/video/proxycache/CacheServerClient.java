package com.heytap.video.proxycache;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.heytap.video.proxycache.util.FreePortFinder;
import com.heytap.video.proxycache.util.ProxyLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CacheServerClient implements ServiceConnection, IBinder.DeathRecipient {
    private static final String LOG_TAG = "VideoCacheServerCheck";
    private ServerMonitor proxyClient;
    /**
     * Runs ServerMonitor tasks one at a time, so a new monitor's run starts only after the
     * previous run has returned or been interrupted by cancel.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Two threads carry the forwarded binder calls, so two calls made one after another may reach
     * the service in either order.
     */
    private ExecutorService workerPool = Executors.newFixedThreadPool(2);
    /**
     * connectionState moves from IDLE to BINDING when bindService returns true, to CONNECTED in
     * onServiceConnected, and back to IDLE in disconnectServer.
     */
    private final int STATE_IDLE = 0;
    private final int STATE_BINDING = 1;
    private final int STATE_CONNECTED = 2;
    private final Context context;
    private final IProxyCallback callback;
    private int connectionState = STATE_IDLE;

    public CacheServerClient(Context context, IProxyCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 绑定服务
     */
    private void bindCacheService() {
        Intent intent = new Intent(context, ProxyCacheService.class);
        try {
            // The application context is used, so the binding is not tied to the lifetime of
            // whatever context was passed in; BIND_AUTO_CREATE starts the service if it is not
            // running.
            boolean bindResult = context.getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!bindResult) {
                // The connection is released even when bindService returns false, and
                // connectionState is left unchanged, so a later ensureServiceBound tries to bind
                // again.
                context.getApplicationContext().unbindService(this);
                ProxyLog.debugFormat(LOG_TAG, "bindCacheService fail");
                return;
            }
            connectionState = STATE_BINDING;
            ProxyLog.debugFormat(LOG_TAG, "bindCacheService success");
        } catch (Throwable e) {
            context.getApplicationContext().unbindService(this);
            ProxyLog.debugFormatWithThrowable(LOG_TAG, e, "bindCacheService error");
        }
    }

    /**
     * 断开连接缓存服务
     */
    private synchronized void disconnectServer() {
        // With proxyClient already null the method does nothing, so calls from binderDied,
        // onServiceDisconnected and unbindCacheService can overlap without repeating the teardown.
        if (proxyClient != null) {
            ProxyLog.debugFormat(LOG_TAG, "disconnectServer");
            // Cancelling first closes the monitor socket and interrupts its thread, before the
            // remote shutdown is requested.
            proxyClient.cancel();
            try {
                if (proxyClient.proxyInterface != null) {
                    // On the service side this posts MSG_SHUTDOWN, which shuts down the
                    // ProxyServer on the service's main thread.
                    proxyClient.proxyInterface.shutdown();
                }
            } catch (RemoteException ignored) {
            }
            proxyClient = null;
            connectionState = STATE_IDLE;
        }
    }

    /**
     * 开启并监听中转服务
     */
    private void startAndMonitorServer(IProxyServiceMaster proxyInterface, IProxyCallback callback) {
        // The previous monitor is cancelled so that its reconnect loop stops and only the newest
        // monitor keeps a socket to the proxy port.
        if (this.proxyClient != null) {
            this.proxyClient.cancel();
        }
        ProxyLog.debugFormat(LOG_TAG, "startAndMonitorServer");
        this.proxyClient = new ServerMonitor(proxyInterface, callback);
        Future future = singleThreadExecutor.submit(this.proxyClient);
        // The future is stored so that cancel can interrupt the monitor thread while it sleeps
        // between attempts.
        this.proxyClient.setFuture(future);
    }


    /**
     * 缓存播放列表视频
     */
    public void cacheVideoList(final List<PreloadItem> videoList, final String sourceTag) {
        // Arrives at the service as preloadPlaylist, which queues a list preload task (type 4098)
        // stamped with the current time.
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // proxyClient is read once without a lock. Each task only sees whichever state
                    // holds when it runs.
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        monitor.proxyInterface.preloadPlaylist(videoList, sourceTag, System.currentTimeMillis());
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    @Override
    public void binderDied() {
        // Linked in onServiceConnected, so this runs when the service process dies and resets the
        // monitor and connection state.
        disconnectServer();
        if (proxyClient != null && proxyClient.proxyInterface != null) {
            proxyClient.proxyInterface.asBinder().unlinkToDeath(this, 0);
        }
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        // On the service this posts MSG_RELEASE_CACHE, which releases all clients
                        // of the proxy server.
                        monitor.proxyInterface.clearAll();
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    /**
     * 按需绑定服务
     */
    public void ensureServiceBound() {
        // While a bind is in progress no second bindService is issued; once a monitor exists no
        // bind is attempted, whatever its connection state.
        if (connectionState == STATE_BINDING) return;
        if (proxyClient == null) {
            bindCacheService();
        }
    }

    /**
     * 取消缓存
     */
    public void cancelVideo(final String url) {
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        // The service turns this into MSG_PAUSE_PRELOAD, which calls
                        // updateClientsForUrl on its ProxyServer.
                        monitor.proxyInterface.removeCache(url);
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    /**
     * 注册播放状态回调
     */
    public void registerCallback(final String url, final IProxyStateCallback callback) {
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        // The service turns this into MSG_REGISTER_LISTENER, which passes the URL
                        // and callback to its ProxyServer's cancelCache.
                        monitor.proxyInterface.registerCallback(url, callback);
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    /**
     * 返回代理服务端口
     */
    public int getProxyPort() {
        // Returns 0 when no monitor exists; a new monitor also reports 0 until its run has found a
        // free port.
        ServerMonitor monitor = proxyClient;
        if (monitor != null) {
            return monitor.proxyPort;
        }
        return 0;
    }

    /**
     * 监听是否连接
     */
    public boolean isMonitorConnected() {
        ServerMonitor monitor = proxyClient;
        if (monitor != null) {
            // True only while the monitor holds an open socket to the proxy port and is blocked
            // reading from it.
            return monitor.connected;
        }
        return false;
    }

    /**
     * 停止任务
     */
    public void stopCache() {
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        // The service turns this into MSG_STOP, which pauses the ProxyServer's
                        // clients.
                        monitor.proxyInterface.stop();
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    /**
     * 预加载视频
     */
    public void startPreload(final String url, final long length, final String sourceTag) {
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        // The service wraps this in a type 4096 task, which, when dispatched,
                        // becomes a ProxyServer.preload call with the given length.
                        monitor.proxyInterface.preloadRange(url, length, sourceTag, System.currentTimeMillis());
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    /**
     * 更新视频当前缓存的大小
     */
    public void reportProgress(final String url, final long totalSize) {
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        // The service turns this into MSG_UPDATE_SIZE, which records the size as a
                        // playback position on its ProxyServer.
                        monitor.proxyInterface.updateSize(url, totalSize);
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    /**
     * 更新当前网络类型
     */
    public void setNetworkType(final int networkType) {
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        // The service applies the network type directly on the binder thread
                        // rather than through its handler.
                        monitor.proxyInterface.setNetworkType(networkType);
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            String serviceName = service.getInterfaceDescriptor();
            // Only a binder whose descriptor equals IProxyServiceMaster's class name, which
            // ServerMaster reports, is accepted; any other binder is logged and ignored.
            if (!IProxyServiceMaster.class.getName().equals(serviceName)) {
                ProxyLog.warnFormat(LOG_TAG, "Ignore IBinder with service: %s", service);
                return;
            }
        } catch (final RemoteException e) {
            // A failing descriptor query is handled like a dead binder, and setup then continues
            // below.
            binderDied();
        }
        try {
            // Linking to death makes binderDied run if the service process goes away.
            service.linkToDeath(this, 0);
        } catch (RemoteException ignored) {
        }
        startAndMonitorServer(IProxyServiceMaster.Stub.asInterface(service), callback);
        connectionState = STATE_CONNECTED;
        // The ProxyClient singleton is enabled only after the monitor has been submitted.
        ProxyClient.getInstance().setEnabled(true);
        ProxyLog.debugFormat(LOG_TAG, "onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        disconnectServer();
    }

    /**
     * 解绑定服务
     */
    public void unbindCacheService() {
        // Only a connected client is unbound; in the IDLE or BINDING state the call does nothing.
        if (connectionState == STATE_CONNECTED) {
            disconnectServer();
            context.getApplicationContext().unbindService(this);
        }
    }

    /**
     * 上报下载大小
     *
     * @param url  视频地址
     * @param size 大小
     */
    public void reportCacheSize(final String url, final long size) {
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        // The service turns this into MSG_PRELOAD_SEGMENT, which updates the play
                        // offset in VideoPlayProcessManager.
                        monitor.proxyInterface.preloadSegment(url, size);
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    /**
     * 上报视频播放离开视野
     *
     * @param url       视频地址
     * @param sourceTag 来源标签
     */
    public void markVideoInvisible(final String url, final String sourceTag) {
        workerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerMonitor monitor = proxyClient;
                    if (monitor != null && monitor.proxyInterface != null) {
                        // The service wraps this in a type 4097 task, which, when dispatched,
                        // calls onVideoInvisible on its ProxyServer.
                        monitor.proxyInterface.preloadVideo(url, sourceTag, System.currentTimeMillis());
                    }
                } catch (RemoteException ignored) {
                }
            }
        });
    }

    /**
     * Each instance serves one connection. It picks the proxy port, registers it with the service,
     * then reconnects a socket to that port up to RETRY_COUNT times.
     */
    private static class ServerMonitor implements Runnable {
        /**
         * monitorSocket, connected and proxyPort are volatile because cancel, isMonitorConnected
         * and getProxyPort read them from threads other than the monitor's.
         */
        private volatile Socket monitorSocket;
        private volatile boolean connected = false;
        private IProxyCallback callback;
        private IProxyServiceMaster proxyInterface;
        /**
         * cancelled only ever goes from false to true, so cancel's closing steps run once.
         */
        private final AtomicBoolean cancelled = new AtomicBoolean(false);
        private volatile int proxyPort;
        private Future future;
        private static final int RETRY_DELAY_MS = 50;
        private static final int RETRY_COUNT = 5;

        public ServerMonitor(IProxyServiceMaster proxyInterface, IProxyCallback callback) {
            this.proxyInterface = proxyInterface;
            this.callback = callback;
        }


        private void registerListener(int port, IProxyCallback callback) {
            // Skipped after cancel, so a stopped monitor does not make the service build a new
            // ProxyServer.
            if (cancelled.get()) return;
            try {
                proxyInterface.registerListener(port, callback);
            } catch (RemoteException ignored) {
            }
        }

        private void sleepQuietly(long millis) {
            try {
                TimeUnit.MILLISECONDS.sleep(millis);
            } catch (InterruptedException ignored) {
                // Restores the interrupt flag so that run's isInterrupted check ends the loop
                // after a cancel.
                Thread.currentThread().interrupt();
            }
        }

        private void connectMonitorSocket(int port) {
            Socket localSocket = null;
            try {
                localSocket = new Socket("127.0.0.1", port);
                InputStream in = localSocket.getInputStream();
                this.monitorSocket = localSocket;
                this.connected = true;
                // Blocks until the other end sends a byte or closes, or until cancel closes this
                // socket and read throws.
                in.read();
                this.connected = false;
                if (!cancelled.get()) {
                    // After read returns normally, input is shut down unless cancel has already
                    // closed the socket.
                    localSocket.shutdownInput();
                }
            } catch (IOException e) {
                ProxyLog.debugFormat(LOG_TAG, e.getMessage());
            } finally {
                // connected is cleared on every exit path, including the IOException raised when
                // cancel closes the socket.
                this.connected = false;
                if (localSocket != null) {
                    try {
                        localSocket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        public void cancel() {
            if (cancelled.get()) return;
            cancelled.set(true);
            // Closing the socket wakes a thread blocked in connectMonitorSocket's read.
            if (monitorSocket != null) {
                try {
                    monitorSocket.close();
                } catch (IOException ignored) {
                }
            }
            if (future != null) {
                // Passing true interrupts the running thread, so sleepQuietly returns early.
                future.cancel(true);
            }
        }

        public void setFuture(Future future) {
            this.future = future;
        }

        @Override
        public void run() {
            try {
                // If no free port is found, run ends without registering anything, and proxyPort
                // stays 0.
                this.proxyPort = FreePortFinder.findFreePortWithRetry(RETRY_COUNT);
            } catch (Exception e) {
                ProxyLog.debugFormat(LOG_TAG, e.getMessage());
                return;
            }
            ProxyLog.debugFormat(LOG_TAG, "create proxy cache port = %d", this.proxyPort);
            registerListener(this.proxyPort, callback);
            for (int i = 0; i < RETRY_COUNT; i++) {
                // The wait grows with each attempt: with RETRY_COUNT 5 and RETRY_DELAY_MS 50, i
                // from 0 to 4 sleeps 250, 300, 350, 400 and 450 ms before each connect.
                sleepQuietly((i + RETRY_COUNT) * RETRY_DELAY_MS);
                // Checked after the sleep, so a cancel during the wait prevents any further
                // connect.
                if (cancelled.get() || Thread.currentThread().isInterrupted()) break;
                ProxyLog.debugFormat(LOG_TAG, "build monitor connect port = %d", this.proxyPort);
                connectMonitorSocket(proxyPort);
            }
        }
    }
}
