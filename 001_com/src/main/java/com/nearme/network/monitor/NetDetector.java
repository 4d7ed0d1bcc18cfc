/*
 * Runs a throttled network diagnosis. checkNetworkWithThrottle proceeds only if no earlier check
 * was accepted in the last 120000 ms across the process. It then logs the current network state
 * and logs a ping line without sending any ping. Finally it starts a thread that opens a TCP
 * connection to the given host and port with a 10000 ms timeout and logs the cost together with
 * success or the classified failure. The static lastCheckTime is the only shared state, and it is
 * touched only inside the synchronized entry method.
 */
package com.nearme.network.monitor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.NetworkUtil;
import com.nearme.network.util.LogUtility;

import java.net.InetSocketAddress;
import java.net.Socket;

public class NetDetector {

    private static final String TAG = "NetDetector";

    /**
     * elapsedRealtime of the last accepted check, where 0 means none yet.
     */
    private static long lastCheckTime = 0;

    public static synchronized void checkNetworkWithThrottle(String host, int port) {
        // An empty host returns without updating lastCheckTime, so it does not use up the window.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        long currentTime = SystemClock.elapsedRealtime();
        long lastCheckNetStatus = lastCheckTime; // local var for reading.
        // 判断距离上次检测是否超过120s
        if (lastCheckNetStatus <= 0 || (currentTime - lastCheckNetStatus > 120000)) {
            // The timestamp is stored before the checks, and the socket check runs on its own
            // thread, so the lock is held only briefly and a failed connect still counts as a
            // check.
            lastCheckTime = currentTime;
            logBasicNetInfo();
            checkPing(host);
            checkSocketConnection(host, port);
        }
    }

    /**
     * 输出当前网络状态
     */
    public static NetworkUtil.NetworkState logBasicNetInfo() {
        NetworkUtil.NetworkState netstat = NetworkUtil.getCurrentNetworkState(AppUtil.getAppContext());
        LogUtility.warnIf(TAG, "BasicNetInfo: " + NetStateMonitor.describeState(netstat), false);
        return netstat;
    }

    /**
     * Each call starts a new thread, so the connect blocks there for up to 10000 ms and never
     * blocks the caller.
     */
    private static void checkSocketConnection(final String host, final int port) {
        Thread checkSocket = new Thread("NetDetector-CheckSocket") {
            @Override
            public void run() {
                Socket socket = null;
                long start = SystemClock.elapsedRealtime();
                try {
                    // InetSocketAddress resolves the host name here, so the logged cost includes
                    // name resolution as well as the connect.
                    InetSocketAddress socketAddress = new InetSocketAddress(host,
                        port);
                    socket = new Socket();
                    socket.connect(socketAddress, 10000);
                    LogUtility.warnIf(TAG, "checkSocketConn host: " + host + " port: " + port
                        + " succ, cost: " + (SystemClock.elapsedRealtime() - start), false);
                } catch (Throwable e) {
                    LogUtility.warnIf(TAG, "checkSocketConn host: " + host + " port: " + port
                        + " faile, cost: " + (SystemClock.elapsedRealtime() - start) + " error: "
                        + NetErrorCode.classifyError(e, false), false);
                } finally {
                    // The socket is closed after both success and failure, and any error from
                    // closing is ignored.
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (Throwable tr) {
                    }
                }
            }
        };
        checkSocket.start();
    }

    private static class HostPort {
        public String host;
        public int port;

        HostPort(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }

    /**
     * Only logs the host; no ping is sent.
     */
    private static void checkPing(String host) {
        LogUtility.warnIf(TAG, "ping do not do " + host, false);
    }
}
