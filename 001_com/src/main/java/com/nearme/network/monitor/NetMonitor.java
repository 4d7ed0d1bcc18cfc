/*
 * Helpers that attach monitoring data to OkHttp requests and report it. Per-request state lives in
 * the request's Map tag: the opt-out and label keys, the NetMonitorItem, retry count, sequence
 * number, HTTP DNS IP and original URL. Each accessor of that tag therefore does nothing, or
 * returns null or a default, when the tag is absent. Two static values are shared across requests:
 * the client IP taken from the x-ocip response header, and the request sequence counter.
 * reportDetail gathers a request's items into one stat event and classifies its failure with
 * NetErrorCode.
 */
package com.nearme.network.monitor;

import android.os.PowerManager;
import android.text.TextUtils;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.DeviceUtil;
import com.nearme.network.NetworkManager;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.NetAppUtil;
import com.nearme.network.util.StatUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Handshake;
import okhttp3.Request;
import okhttp3.Response;

public class NetMonitor {

	/**
	 * Both keys live in the request's Map tag. The mere presence of TAG_NOT_MONITOR opts a request
	 * out, while TAG_NET_MONITOR holds a String label compared case-insensitively with the
	 * exclusion list.
	 */
	public static final String TAG_NOT_MONITOR_KEY = "TAG_NOT_MONITOR";
	public static final String TAG_NET_MONITOR_KEY = "TAG_NET_MONITOR";

	//存储NetMonitorItem
	public static final String NET_MONITOR_ITEM_KEY = "NET_MONITOR_ITEM";
	public static final String REQUEST_RETRY_COUNT_KEY = "REQUEST_RETRY_COUNT";
	public static final String EXT_HTTP_DNS_IP_KEY = "extHttpDnsIp";
	public static final String EXT_ORIGINAL_URL_KEY = "extOriginalUrl";
	public static final int STATUS_SUCCESS = 1;
	public static final int STATUS_FAILURE = -1;
	
	public static final String CLIENT_REQUEST_SEQ_KEY = "CLIENT_REQUEST_SEQ";
	/**
	 * -1 marks an unseeded counter; nextRequestSeq seeds it once and increments it from then on.
	 */
	private static AtomicLong requestSeq = new AtomicLong(-1);
	/**
	 * Stays empty until refreshClientIp sees a non-empty x-ocip header; reportDetail sends it as
	 * "clientip".
	 */
	public static String clientIp = "";
	public static final String LOG_TAG = "NetMonitor";
	
	/**
	 * 判断是否一个需要被监控的请求 
	 * @param call
	 * @return 返回是或者否，true为需要监控
	 */
	public static boolean shouldMonitorCall(Call call) {
		if (null != call) {
			return shouldMonitorRequest(call.request());
		}
	    return false;
    }
	
	/**
	 * 判断是否一个需要被监控的请求 
	 * @param request
	 * @return 返回是或者否，true为需要监控
	 */
	public static boolean shouldMonitorRequest(Request request) {
		try {
			// Monitoring needs NetworkManager.isDebug() to be true, a Map tag, and no opt-out key.
			// The two listed labels and URLs that look like images are excluded. Any exception,
			// such as a non-String label failing the cast, is caught and gives false.
			if (NetworkManager.isDebug()
					&& request != null 
					&& request.tag(Map.class) != null
					&& !request.tag(Map.class).containsKey(TAG_NOT_MONITOR_KEY)) {
				
				String netTag = (String) request.tag(Map.class).get(TAG_NET_MONITOR_KEY);
				if ("forcepkg-download".equalsIgnoreCase(netTag) 
						|| "uiimageloader".equalsIgnoreCase(netTag)
						|| isImageUrl(request.url().toString())) {
					return false;
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 判断是否一个需要被监控的请求，同时过滤download-ui请求
	 * @param call
	 */
	public static boolean isMonitorableCall(Call call) {
		if (null != call) {
		    return isMonitorableRequest(call.request());
		}
		
		return false;
	}
	
	/**
	 * Same rules as shouldMonitorRequest, with "download-ui" also excluded.
	 */
	public static boolean isMonitorableRequest(Request request) {
		try {
			if (NetworkManager.isDebug()
					&& request != null 
					&& request.tag(Map.class) != null
					&& !request.tag(Map.class).containsKey(TAG_NOT_MONITOR_KEY)) {
				
				String netTag = (String) request.tag(Map.class).get(TAG_NET_MONITOR_KEY);
				if ("forcepkg-download".equalsIgnoreCase(netTag) 
						|| "download-ui".equalsIgnoreCase(netTag)
						|| "uiimageloader".equalsIgnoreCase(netTag)
						|| isImageUrl(request.url().toString())) {
					return false;
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Ignored when there is no Map tag, an empty key or a null value, so this method never stores
	 * null.
	 */
	public static void putMonitorExtra(Request request, String key, Object value) {
		if (request != null && request.tag(Map.class) != null
				&& !TextUtils.isEmpty(key)
				&& value != null) {
			request.tag(Map.class).put(key, value);
		}
	}

	public static Object getExtra(Request request, String extraKey) {
		if (request != null && request.tag(Map.class) != null
				&& !TextUtils.isEmpty(extraKey)) {
			return request.tag(Map.class).get(extraKey);
		}
		return null;
	}
	
	/**
	 * Synchronized so concurrent responses update clientIp one at a time. The value changes only
	 * for a non-empty header that differs ignoring case.
	 */
	public static synchronized void refreshClientIp(Response response) {
		if (response != null) {
			String ocip = response.header("x-ocip");
			if (!TextUtils.isEmpty(ocip) && !ocip.equalsIgnoreCase(clientIp)) {
				clientIp = ocip;
				LogUtility.warnIf(LOG_TAG, "refreshClientIp: " + clientIp, false);
			}
		}
	}

	/**
	 * A value of another type under the item key fails the cast, is caught, and yields null.
	 */
	public static NetMonitorItem getMonitorItem(Request request) {
		try {
			Object ext = getExtra(request, NET_MONITOR_ITEM_KEY);
			if (ext != null) {
				return (NetMonitorItem) ext;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Without a Map tag the item is not stored, so each later getOrCreateItem call returns a fresh
	 * item.
	 */
	public static NetMonitorItem createMonitorItem(Request request) {
		NetMonitorItem monitorItem = new NetMonitorItem();
		putMonitorExtra(request, NetMonitor.NET_MONITOR_ITEM_KEY, monitorItem);
		return monitorItem;
	}
	
	public static NetMonitorItem getOrCreateItem(Request request) {
		NetMonitorItem monitorItem = getMonitorItem(request);
		if (monitorItem == null) {
			monitorItem = createMonitorItem(request);
		}
		return monitorItem;
	}

	/**
	 * Malformed URLs fall back to stripQuery, so the result can be the whole URL minus its query
	 * rather than a host; for example, "host/a?b=1" gives "host/a".
	 */
	public static String extractHost(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		try {
			URL urlObj = new URL(url);
			return urlObj.getHost();
		} catch (Exception e) {
			e.printStackTrace();
			return stripQuery(url);
		}
	}

	public static String getExceptionDesc(Throwable e) {
		if (e != null) {
			return e.getClass().getSimpleName() + "(" + e.getMessage() + ")";
		}
		return null;
	}

	public static String stripQuery(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("?")) {
				try {
					url = url.substring(0, url.indexOf("?"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return url;
	}

	/**
	 * The extensions may appear anywhere in the URL, so a query such as "?icon=a.png" also marks
	 * it as an image.
	 */
	private static boolean isImageUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			String urlLower = url.toLowerCase();
			if (urlLower.contains(".jpg") || urlLower.contains(".gif") || urlLower.contains(".png") || urlLower.contains(".webp")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Seeding draws from 0 to 29999 and lifts values below 10000 by 10000, so the first number
	 * lies in 10000..29999; for example, 4321 becomes 14321. Each later call increments it.
	 * Synchronization keeps two first calls from both seeding.
	 */
	private static synchronized long nextRequestSeq() {
		if (requestSeq.get() > 0) {
			return requestSeq.incrementAndGet();
		}
		long hashSeq = new Random(System.currentTimeMillis()).nextInt(30000);
		if (hashSeq < 0) {
			hashSeq *= -1;
		}

		if (hashSeq < 10000) {
			hashSeq += 10000;
		}
		requestSeq.set(hashSeq);
		return requestSeq.get();
	}

	/**
	 * The number is stored as a decimal string under CLIENT_REQUEST_SEQ_KEY. Without extras
	 * nothing is drawn and -1 is returned.
	 */
	public static long assignRequestSeq(com.nearme.network.internal.Request request) {
		if (request != null && request.getExtras() != null) {
			long seq = nextRequestSeq();
			request.getExtras().put(CLIENT_REQUEST_SEQ_KEY, seq + "");
			return seq;
		} else {
			return -1L;
		}
	}
	
	/**
	 * The stored value must be a String; a non-String or unparsable value is swallowed and leaves
	 * 0.
	 */
	public static int getRetryCount(Request request) {
		int retryCount = 0;
		if (request != null && request.tag(Map.class) != null
				&& request.tag(Map.class).get(REQUEST_RETRY_COUNT_KEY) != null) {
			try {
				retryCount = Integer.parseInt((String) request.tag(Map.class).get(REQUEST_RETRY_COUNT_KEY));
			} catch (Throwable e) {
			}
		}
		return retryCount;
	}
	
	/**
	 * 读取请求中记录的序号，没有则返回-1
	 * @return
	 */
	public static long getRequestSeq(Request request) {
		long reqSeq = -1;
		
		if (request != null && request.tag(Map.class) != null
				&& request.tag(Map.class).get(CLIENT_REQUEST_SEQ_KEY) != null) {
			// A non-String value fails the cast inside the try and also leaves -1.
			try {
				reqSeq = Long.parseLong((String) request.tag(Map.class).get(CLIENT_REQUEST_SEQ_KEY));
			} catch (Throwable e) {
			}
		}
		return reqSeq;
	}
	
	/**
	 * Returns 0 for every input, a null handshake included.
	 */
	public static int getCipherSuiteValue(Handshake handshake) {
		int cipherSuiteValue = 0;
		if (null != handshake && null != (handshake.cipherSuite())) {
			cipherSuiteValue = 0; // stock okhttp keeps no numeric id of the suite
		}
		
		return cipherSuiteValue;
	}
	
	/**
	 * Gives the protocol's Java name, such as "TLSv1.2", or null when there is no handshake or
	 * version.
	 */
	public static String getTlsVersion(Handshake handshake) {
		String tlsVersion = null;
		if (null != handshake && null != (handshake.tlsVersion())) {
			tlsVersion = handshake.tlsVersion().javaName();
		}
		
		return tlsVersion;
	}
	
	/**
	 * A null request or missing tag throws inside the try and returns null, as does a non-String
	 * value.
	 */
	public static String getHttpDnsIp(Request request) {
		try {
			return (String) request.tag(Map.class).get(NetMonitor.EXT_HTTP_DNS_IP_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Assumes a non-null request. A non-String value fails the cast and is swallowed, leaving
	 * null.
	 */
	public static String getOriginalUrl(Request request) {
		String orignalUrl = null;
		if (request.tag(Map.class) != null && request.tag(Map.class).get(EXT_ORIGINAL_URL_KEY) != null) {
			try {
				orignalUrl = (String) request.tag(Map.class).get(EXT_ORIGINAL_URL_KEY);
			} catch (Throwable e) {}
		}
		return orignalUrl;
	}

	/**
	 * 获取请求的Host：如果设置了OriginalUrl那读取OriginalUrl的，否则读取Url的
	 * @param request
	 */
	public static String getHostOfRequest(Request request) {
		if (request != null && request.url() != null) {
			String url = request.url().toString();
			// When an original URL is stored, its host wins over the request URL's host, since
			// getRequestUrl already substitutes it.
			String reqUrl = getRequestUrl(request);
			if ( !TextUtils.isEmpty(reqUrl)) {
				url =  reqUrl;
			}
			return extractHost(url);
		}
		return null;
	}

	public static String getRequestUrl(Request request) {
		if (request != null && request.url() != null) {
			String url = request.url().toString();
			String reqUrl = getOriginalUrl(request);
			if ( !TextUtils.isEmpty(reqUrl)) {
				url =  reqUrl;
			}
			return url;
		}
		return null;
	}

	/**
	 * Each segment is followed by "/" and there is no leading slash, so path /a/b gives "a/b/". A
	 * URL without segments gives null.
	 */
	public static String getPathString(Request request) {
		String path = "";
		if (request != null && request.url() != null && request.url().pathSegments() != null 
				&& request.url().pathSegments().size() > 0) {
			for (int i = 0; i < request.url().pathSegments().size(); i++) {
				path = path + request.url().pathSegments().get(i) + "/";
			}
		} else {
			return null;
		}
		return path;
	}
	
	/**
	 * 网络状态flag：bit0深度睡眠，bit1前台，bit2亮屏
	 * @return
	 */
	public static int buildNetStateFlags() {
		long now = System.currentTimeMillis();
		boolean isDeepSleep = DeepsleepMonitor.getInstance().isInDeepSleep(now);

		int netStateFlags = 0;
		// Example: not in deep sleep, in the foreground and with the screen on gives 0 + 2 + 4 =
		// 6.
		netStateFlags = (isDeepSleep ? 1 : 0) + (((AppUtil.isForeground() ? 1 : 0) << 1) + (((isScreenOn() ? 1 : 0) << 2)));
		return netStateFlags;
	}


	/**
	 * Reports the screen as off when the PowerManager service is unavailable.
	 */
	private static boolean isScreenOn() {
		boolean ret = false;
		PowerManager powerManager = (PowerManager) AppUtil.getAppContext().getSystemService(android.content.Context.POWER_SERVICE);
		if (powerManager == null) {
			return ret;
		}

		ret = powerManager.isScreenOn();
		return ret;
	}

	/**
	 * Checks e and up to ten of its causes, eleven throwables in all. If any of them is an
	 * UnknownHostException the result is an empty string; otherwise it is the full printed trace.
	 * Failures while printing give null.
	 */
	public static String stackTraceToString(Throwable e) {
		if (e == null) {
			return null;
		}
		try {
			StringWriter sw = null;
			PrintWriter pw = null;
			Throwable cause = e;
			int causeCount = 0;

			try {
				// an UnknownHostException in the cause chain yields no trace
				while (cause != null && causeCount <= 10) {
					causeCount ++;
					if (cause instanceof UnknownHostException) {
						return "";
					}
					cause = cause.getCause();
				}

				sw = new StringWriter();
				pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				pw.flush();

				return sw.toString();

			} catch (Exception ignored) {
				return null;
			}

		} catch (Throwable ignored) {
			return null;
		}
	}

	/**
	 * Builds one stat event per request: rslt is 0 on success and -1 otherwise, and the URL loses
	 * its query. Each item's report string is joined with "&&", and detailCnt holds the item
	 * count. The error code never carries a stack trace, and a null throwable stores a null error.
	 * The event is recorded only when NetAppUtil.isMonitorCellular() is true.
	 */
	public static void reportDetail(String url,long reqSeq,long st,boolean success,long cost,Throwable throwable,ArrayList<NetMonitorItem> logItems,String netType,String apn,int connStatus) {
		Map<String, String> map = new HashMap();
		map.put("name", StatConstants.STAT_EVENT_NET_REQUEST);
		map.put("url",NetMonitor.stripQuery(url));
		map.put("seq", String.valueOf(reqSeq));
		map.put("rslt", String.valueOf((success ? 0 : -1)));
		map.put("cost", String.valueOf(cost));
		map.put("osver", String.valueOf(DeviceUtil.getOSIntVersion()));
		map.put("colos", String.valueOf(DeviceUtil.getBrandOSVersion()));
		map.put("net", netType);
		map.put("apn", apn);
		map.put("sts", String.valueOf(connStatus));
		map.put("ctime", String.valueOf(st)); 
		map.put("clientip", clientIp);// x-ocip
		StringBuilder itemName = new StringBuilder();
		if (logItems != null && logItems.size() > 0) {
			for (int i = 0; i < logItems.size(); ++i) {
				NetMonitorItem logItem = logItems.get(i);
				if (i > 0) {
					itemName.append("&&");
				}
				itemName.append(logItem.toReportString());
			}
		}
		map.put("detailCnt", String.valueOf(logItems != null ? logItems.size() : 0));
		map.put("detail", itemName.toString());
		map.put("error", NetErrorCode.classifyError(throwable, false));// don't include stack info by default when report
		if (NetAppUtil.isMonitorCellular()) {
			StatUtil.recordEvent(StatConstants.STAT_APP_ID, StatConstants.STAT_EVENT_NET_REQUEST, System.currentTimeMillis(), map);
		}
	}
}
