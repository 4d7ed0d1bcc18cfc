/*
 * An OkHttp EventListener that records per-call connection timing and outcomes. It writes into a
 * NetMonitorItem that NetMonitor looks up by the call's request, but only for calls that pass
 * shouldMonitorCall or isMonitorableCall. callStart creates the item. Later DNS, connect, TLS,
 * acquisition, send and receive events stamp elapsedRealtime values and result codes into it, and
 * connectEnd or connectFailed log a combined DNS, SOCKET and TSL breakdown. Item fields are reused
 * as timestamps and labels, for example requestBytes holds the DNS start time and retryCount the
 * port. For every call, monitored or not, two concurrent maps keep the latest good DNS answer per
 * domain and the remote address per call.
 */
package com.nearme.network.monitor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.nearme.common.util.AppUtil;
import com.nearme.network.util.LogUtility;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import annotation.Injected;

public class NetEventMonitor extends EventListener {
    public static final String TAG = "NetMonitor";

    /**
     * Domain to formatted IPs from the latest successful lookup; a failed or empty lookup removes
     * the domain's entry.
     */
    private Map<String, List<String>> hostIpCache = new ConcurrentHashMap<>();
    /**
     * Call to remote address string; an entry stays until removeCallAddress runs, or until
     * connectionAcquired or connectFailed sees a null connection or address.
     */
    private Map<Call, String> callAddressMap = new ConcurrentHashMap<>();

    /**
     * Read once at construction and passed to every warnIf log in this class.
     */
    private boolean debugEnabled = AppUtil.isDebuggable(AppUtil.getAppContext());

    /**
     * IPv6 addresses are wrapped in brackets, so ::1 becomes [::1] and can be joined with a port;
     * null or empty input returns null, not an empty list.
     */
    private List<String> format(List<InetAddress> address) {
        if (address != null && !address.isEmpty()) {
            List<String> list = new ArrayList<>();

            for (InetAddress a : address) {
                list.add(a instanceof Inet6Address ? "[" + a.getHostAddress() + "]"
                    : a.getHostAddress());
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Not an EventListener callback, so it only has an effect when called. connectTime stamps the
     * end of the socket connect and resultCode becomes 1 or -1; on failure the classified error
     * goes into traceId.
     */
    public void recordSocketResult(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
        Exception e) {
        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            long now = SystemClock.elapsedRealtime();
            monitorItem.connectTime = now;
            int result = (e == null ? 1 : -1);
            if (result == 1) {
                monitorItem.resultCode = 1;
            } else {
                monitorItem.resultCode = -1;
                // 需要进行CONNECT超时分类汇总
                monitorItem.traceId = NetErrorCode.classifyConnError(e);
                // Only timeout failures probe the network, using the IP and port that connectStart
                // stored in netStat and retryCount; NetDetector's 120000 ms throttle limits how
                // often this runs across all calls.
                if (!TextUtils.isEmpty(monitorItem.traceId)
                    && monitorItem.traceId.contains(NetErrorCode.connError_timeout.toString())) {
                    // 刷新网络状态
                    NetDetector.checkNetworkWithThrottle(monitorItem.netStat, monitorItem.retryCount);
                }
            }
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        // The DNS start time goes into requestBytes; the connect logs subtract it from
        // responseBytes to show DNS duration, e.g. 1000 and 1040 give 40.
        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            monitorItem.requestBytes = SystemClock.elapsedRealtime(); // startTime
        }
    }

    public void dnsEnd(Call call, String domainName, @Injected List<InetAddress> addresses,
        Exception e) {
        List<String> formAddress = format(addresses);
        // An error, an empty domain or an empty answer removes the domain's entry instead of
        // keeping an older list.
        if (e == null && !TextUtils.isEmpty(domainName)
            && formAddress != null && formAddress.size() > 0) {
            hostIpCache.put(domainName, formAddress);
        } else {
            hostIpCache.remove(domainName);
        }


        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            monitorItem.responseBytes = SystemClock.elapsedRealtime(); // dnsEndTime

            DnsLogHelper.logAddresses(addresses);
            // statusCode 1 stores the address count as text in errorMessage, e.g. "2" for two
            // addresses; -1 stores the classified error there instead.
            int result = (addresses != null && !addresses.isEmpty() ? 1 : -1);
            if (result == 1) {
                monitorItem.statusCode = 1;
                monitorItem.errorMessage = "" + (addresses == null ? 0 : addresses.size());

            } else {
                monitorItem.statusCode = -1;
                monitorItem.errorMessage = NetErrorCode.classifyConnError(e);
            }
        }
    }

    /**
     * Returns the stored list itself, or null when the last lookup for the domain failed or never
     * happened.
     */
    public List<String> getCachedIps(String domainname) {
        List<String> cachedIps = hostIpCache.get(domainname);
        return cachedIps;
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            long now = SystemClock.elapsedRealtime();

            monitorItem.dnsTime = now;
            if (inetSocketAddress != null) {
                if (inetSocketAddress.getAddress() != null) {
                    monitorItem.netStat = inetSocketAddress.getAddress().getHostAddress();
                }
                monitorItem.retryCount = inetSocketAddress.getPort();
            }
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            monitorItem.sslTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void callStart(Call call) {
        newSteam(call);
    }

    /**
     * Uses createMonitorItem rather than getOrCreateItem, and every later event fetches the item
     * by the same request. duration holds the call start time that the acquisition and connect
     * logs subtract from.
     */
    public void newSteam(Call call) {
        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.createMonitorItem(call.request());
            if (call.request() != null) {
                // monitorType holds the retry count and requestMethod the full URL; retryCount
                // first gets the URL port, which HttpUrl gives as the scheme default when none is
                // written, e.g. 443 for https.
                monitorItem.monitorType = NetMonitor.getRetryCount(call.request());

                // url
                if (call.request().url() != null) {
                    monitorItem.requestMethod = call.request().url().toString();
                    monitorItem.networkType = call.request().url().scheme(); // http/https
                    monitorItem.retryCount = call.request().url().port();
                }

                monitorItem.requestHost = NetMonitor.getHostOfRequest(call.request());
                // originalUrl holds the HTTP-DNS IP and startTime the request sequence number; the
                // connect logs show originalUrl, or requestHost when it is empty.
                monitorItem.originalUrl = NetMonitor.getHttpDnsIp(call.request());

                monitorItem.requestPath = NetMonitor.getPathString(call.request());
                monitorItem.requestProtocol = call.request().method(); // GET
                monitorItem.startTime = NetMonitor.getRequestSeq(call.request());
            }
            monitorItem.duration = SystemClock.elapsedRealtime();  //requestTime
            // clientIp holds the network name and serverIp its extra info.
            monitorItem.clientIp = NetStateMonitor.getInstance().getNetworkName(); // netName
            monitorItem.serverIp = NetStateMonitor.getInstance().getNetworkExtraInfo(); // extra

            LogUtility.warnIf(TAG, "CallStart seq: " + monitorItem.startTime
                + " retry: " + monitorItem.monitorType + " method: " + monitorItem.requestProtocol
                + " url: " + monitorItem.requestMethod + " port: " + monitorItem.retryCount
                + " originDn: " + monitorItem.requestHost
                + " httpDnsIp: " + monitorItem.originalUrl, debugEnabled);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection conn) {
        if (conn != null) {
            // The address is formatted like format does, with IPv6 in brackets, and falls back to
            // the unresolved host string when there is no InetAddress.
            InetAddress address = conn.route().socketAddress().getAddress();
            String remoteAddress = address == null ? conn.route().socketAddress().getHostString()
                : address instanceof Inet6Address ? "["
                + address.getHostAddress() + "]" : address.getHostAddress();
            callAddressMap.put(call, remoteAddress);
        } else {
            callAddressMap.remove(call);
        }


        if (NetMonitor.shouldMonitorCall(call)  || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            long now = SystemClock.elapsedRealtime();

            // endTime stamps acquisition; the logged cost is endTime minus duration, i.e. the time
            // since call start.
            monitorItem.endTime = now;
            // Stays -1 in the log when there is no socket; otherwise it is the socket's hash code,
            // so calls on the same socket log the same value.
            int hashCode = -1;

            if (conn != null) {
                if (conn.socket() != null) {
                    if (conn.socket().getInetAddress() != null) {
                        monitorItem.netStat = conn.socket().getInetAddress().getHostAddress();
                    }
                    monitorItem.retryCount = conn.socket().getPort();
                    hashCode = conn.socket().hashCode();
                }

                if (conn.protocol() != null) {
                    // exceptionName holds the HTTP protocol, carrier the TLS version and apn the
                    // cipher suite.
                    monitorItem.exceptionName = conn.protocol().toString(); // httpProto
                }

                if (conn.handshake() != null ) {
                    monitorItem.carrier = NetMonitor.getTlsVersion(conn.handshake()); // TLS
                    monitorItem.apn = ""
                        + NetMonitor.getCipherSuiteValue(conn.handshake()); // cipher
                }
            }
            LogUtility.warnIf(TAG,
                    "ConnAcquired seq: " + NetMonitor.getRequestSeq(call.request())
                            + " retry: " + monitorItem.monitorType
                            + " address: " + monitorItem.netStat + ":" + monitorItem.retryCount
                            + " hashcode: " + hashCode + " proto: " + monitorItem.exceptionName
                        + " costtime: " + (monitorItem.endTime - monitorItem.duration),
                        debugEnabled);
        }
    }


    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, @Injected Proxy proxy,
        @Injected Protocol protocol) {
        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            long now = SystemClock.elapsedRealtime();

            monitorItem.firstByteTime = now; // startConnFirstByteTime
            int result = 1;
            long seq = NetMonitor.getRequestSeq(call.request());
            // The result is fixed at 1 here. The log reads
            // DNS[statusCode|responseBytes-requestBytes|HTTP-DNS IP or host|count or error],
            // SOCKET[resultCode|connectTime-dnsTime|address:port|traceId],
            // TSL[httpCode|tlsTime-sslTime|TLS version|cipher|SSL error].
            LogUtility.warnIf(TAG,
                "ConnSucc"
                    + " seq: " + seq
                    + " retry: " + monitorItem.monitorType
                    + " result: " + result
                    + " costtime: " + (monitorItem.firstByteTime - monitorItem.duration)
                    + " detail:"
                    + "\n \t(" + seq + ")DNS[" + monitorItem.statusCode + "|"
                    + (monitorItem.responseBytes - monitorItem.requestBytes) + "|"
                    + (TextUtils.isEmpty(monitorItem.originalUrl) ? monitorItem.requestHost :
                    monitorItem.originalUrl) + "|" + monitorItem.errorMessage + "]"
                    + "\n \t(" + seq + ")SOCKET["
                    + monitorItem.resultCode + "|" + (monitorItem.connectTime - monitorItem.dnsTime)
                    + "|" + monitorItem.netStat + ":" + monitorItem.retryCount + "|" + monitorItem
                    .traceId + "]"
                    + "\n \t(" + seq + ")TSL[" + monitorItem.httpCode + "|"
                    + (monitorItem.tlsTime - monitorItem.sslTime) + "|" + monitorItem.carrier + "|"
                    + monitorItem.apn + "|"
                    + monitorItem.contentType + "]"
                    + "\n",
                debugEnabled);
        }
    }

    /**
     * Logs the same breakdown as connectEnd with result -1, and reuses firstByteTime as the end
     * time of the failed attempt.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, @Injected Proxy proxy,
        @Injected Protocol protocol, @Injected IOException e) {
        // The attempted address is stored even for unmonitored calls, so removeCallAddress can
        // return it when no connection was acquired.
        if (inetSocketAddress != null) {
            InetAddress address0 = inetSocketAddress.getAddress();
            String remoteAddress = address0 == null ? inetSocketAddress.getHostString()
                : address0 instanceof Inet6Address ? "["
                + address0.getHostAddress() + "]" : address0.getHostAddress();
            callAddressMap.put(call, remoteAddress);
        } else {
            callAddressMap.remove(call);
        }

        if (NetMonitor.shouldMonitorCall(call)  || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            long now = SystemClock.elapsedRealtime();

            monitorItem.firstByteTime = now;
            int result = -1;
            long seq = NetMonitor.getRequestSeq(call.request());
            LogUtility.warnIf(TAG,
                "ConnFailed"
                    + " seq: " + seq
                    + " retry: " + monitorItem.monitorType
                    + " result: " + result
                    + " costtime: " + (monitorItem.firstByteTime - monitorItem.duration)
                    + " detail:"
                    + "\n \t(" + seq + ")DNS[" + monitorItem.statusCode + "|"
                    + (monitorItem.responseBytes - monitorItem.requestBytes) + "|"
                    + (TextUtils.isEmpty(monitorItem.originalUrl) ? monitorItem.requestHost :
                    monitorItem.originalUrl) + "|" + monitorItem.errorMessage + "]"
                    + "\n \t(" + seq + ")SOCKET["
                    + monitorItem.resultCode + "|" + (monitorItem.connectTime - monitorItem.dnsTime)
                    + "|" + monitorItem.netStat + ":" + monitorItem.retryCount + "|" + monitorItem
                    .traceId + "]"
                    + "\n \t(" + seq + ")TSL[" + monitorItem.httpCode + "|"
                    + (monitorItem.tlsTime - monitorItem.sslTime) + "|" + monitorItem.carrier + "|"
                    + monitorItem.apn + "|"
                            + monitorItem.contentType + "]"
                            + "\n",
                    debugEnabled);
        }
    }

    /**
     * The header, body, end, failure and release callbacks record nothing; request and response
     * timing comes from recordRequestSent and recordResponseReceived.
     */
    @Override
    public void requestHeadersStart(Call call) {

    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {

    }

    @Override
    public void requestBodyStart(Call call) {
    }

    @Override
    public void requestBodyEnd(Call call, long bytesWritten) {

    }

    /**
     * sendTime stamps the send and receiveTime holds the request body's contentLength, left
     * unchanged if that throws. attempts holds the 1 or -1 status and responseHeader the
     * classified error.
     */
    public void recordRequestSent(Call call, boolean result, Exception e) {
        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            long now = SystemClock.elapsedRealtime();

            monitorItem.sendTime = now;
            // body size
            if (call.request() != null && call.request().body() != null) {
                try {
                    monitorItem.receiveTime = call.request().body().contentLength();
                } catch (Exception err) {
                }
            }

            monitorItem.attempts = result ? 1 : -1;// status
            monitorItem.responseHeader = NetErrorCode.classifyReqError(e);
                    LogUtility
                            .warnIf(TAG,
                                    "SendReq seq: "
                                            + NetMonitor.getRequestSeq(call.request())
                                            + " retry: " + monitorItem.monitorType
                                            + " code: " + (!result ? -1 : 1)
                                            + " contentLength: " + monitorItem.receiveTime
                                            + " msg: " + monitorItem.responseHeader,
                                    debugEnabled);
        }
    }

    /**
     * readTime stamps receipt and writeTime holds the response body length, or -1 without a body.
     * flag holds the HTTP code or -1, protocolVersion the status and cipherSuite the classified
     * error. The logged cost relies on recordRequestSent having set sendTime, e.g. 5000 and 5230
     * give 230.
     */
    public void recordResponseReceived(Call call, boolean result, Response response,
        Exception e) {
        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            long now = SystemClock.elapsedRealtime();

            monitorItem.readTime = now;
            monitorItem.writeTime = response != null && response.body() != null ? response.body().contentLength() : -1;

            monitorItem.flag = response != null ? response.code() : -1;
            monitorItem.protocolVersion = result ? 1 : -1;// status
            monitorItem.cipherSuite = NetErrorCode.classifyRespError(e);
                    LogUtility
                            .warnIf(TAG,
                                    "RecvResp seq: "
                                            + NetMonitor.getRequestSeq(call.request())
                                            + " retry: " + monitorItem.monitorType
                                            + " code: " + (result ? 1 : -1)
                                            + " httpCode: " + monitorItem.flag
                                            + " contentLength: " + monitorItem.writeTime
                                            + " costtime: " + (monitorItem.readTime
                                                    - monitorItem.sendTime)
                                            + " msg: " + monitorItem.cipherSuite,
                                    debugEnabled);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {

    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {

    }

    @Override
    public void responseBodyStart(Call call) {

    }

    @Override
    public void responseBodyEnd(Call call, long bytesRead) {

    }

    @Override
    public void callEnd(Call call) {
    }

    @Override
    public void callFailed(Call call, IOException e) {

    }

    /**
     * tlsTime ends the stage that secureConnectStart opened, and carrier and apn are overwritten
     * from this handshake. contentType is set only on failure, so a success leaves any earlier
     * value.
     */
    public void recordTlsResult(Call call, @Injected Handshake handshake, Exception e) {
        if (NetMonitor.shouldMonitorCall(call) || NetMonitor.isMonitorableCall(call)) {
            NetMonitorItem monitorItem = NetMonitor.getOrCreateItem(call.request());
            long now = SystemClock.elapsedRealtime();
            monitorItem.tlsTime = now; // handshake 结束

            monitorItem.carrier = NetMonitor.getTlsVersion(handshake);
            monitorItem.apn = ""
                + NetMonitor.getCipherSuiteValue(handshake);
            int result = (e == null ? 1 : -1);
            if (result == 1) {
                monitorItem.httpCode = 1;
            } else {
                monitorItem.httpCode = -1;
                monitorItem.contentType = NetErrorCode.classifySslError(e);
            }
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
    }

    /**
     * Returns and clears the stored address for the call, or null if none is stored.
     */
    public String removeCallAddress(Call call) {
        return callAddressMap.remove(call);
    }
}
