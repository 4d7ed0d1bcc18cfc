/*
 * Holds the measurements for one monitored request in public fields that callers fill directly,
 * and flattens them into one "$$"-separated record. NetMonitor.reportDetail joins several such
 * records with "&&" into a single report.
 */
package com.nearme.network.monitor;

import android.text.TextUtils;

public class NetMonitorItem {
	
	/**
	 * Values are appended unescaped between these separators, and a reader splits on this literal.
	 */
	private static final String SPLITER = "$$";

	/**
	 * error
	 */
	public String exceptionName;
	public String errorMessage;
	public int retryCount;

	/**
	 * scene
	 */
	public String traceId;
	public String originalUrl;
	public String netStat;

	public long sendTime;
	/**
	 * These two start at -1 rather than 0, so a record shows -1 when the value was never set.
	 */
	public long receiveTime = -1;
	public long writeTime = -1;

	public long readTime;

	/**
	 * 耗时
	 */
	public long firstByteTime;
	public long connectTime;
	public long dnsTime;
	public long tlsTime;
	public long sslTime;

	/**
	 * response
	 */
	public String contentType;
	public String responseHeader;
	public int httpCode;
	public int statusCode;
	
	/**
	 * statistic
	 */
	public int attempts;
	public long startTime;
	public long endTime;
	public int resultCode;
	public long duration;
	public long requestBytes;
	public long responseBytes;
	
	/**
	 * request
	 */
	public String serverIp;
	public String clientIp;
	public String requestProtocol;
	public String requestHost;
	public String requestPath;
	public String requestMethod;
	
	/**
	 * other information
	 */
	public String networkType;
	public String carrier;
	public String apn;
	public int protocolVersion;
	public String cipherSuite;
	public int monitorType;
	
	/**
	 * flag
	 */
	public int flag;
	public int flag2;
	
	public String extra;
	
	/**
	 * Fields are written by position with no names, so their order is the format. A constant "2"
	 * comes first, and extra comes last with no trailing separator. Every field except
	 * requestMethod appears, null strings print as "null", and originalUrl is reduced to 1 when
	 * non-empty and 0 otherwise.
	 */
	public String toReportString() {
		StringBuilder sb = new StringBuilder()
			//stat
				.append("2").append(SPLITER)
				.append(monitorType).append(SPLITER)
				.append(networkType).append(SPLITER)
				.append(requestHost).append(SPLITER)
			//flag
				.append((TextUtils.isEmpty(originalUrl) ? 0 : 1)).append(SPLITER)
				.append(netStat).append(SPLITER)
				.append(retryCount).append(SPLITER)
			//request
				.append(requestPath).append(SPLITER)
				.append(requestProtocol).append(SPLITER)
				.append(startTime).append(SPLITER)
				.append(clientIp).append(SPLITER)
				.append(serverIp).append(SPLITER)
				.append(duration).append(SPLITER)
				.append(requestBytes).append(SPLITER)
				.append(responseBytes).append(SPLITER)
				.append(statusCode).append(SPLITER)
				.append(errorMessage).append(SPLITER)
			//log time
				.append(dnsTime).append(SPLITER)
				.append(connectTime).append(SPLITER)
				.append(resultCode).append(SPLITER)
			//trace and session
				.append(traceId).append(SPLITER)
				.append(sslTime).append(SPLITER)
				.append(tlsTime).append(SPLITER)
				.append(httpCode).append(SPLITER)
				.append(contentType).append(SPLITER)
				.append(carrier).append(SPLITER)
				.append(apn).append(SPLITER)
			//net time
				.append(firstByteTime).append(SPLITER)
				.append(endTime).append(SPLITER)
				.append(exceptionName).append(SPLITER)
				.append(sendTime).append(SPLITER)
				.append(attempts).append(SPLITER)
				.append(responseHeader).append(SPLITER)
				.append(receiveTime).append(SPLITER)
				.append(readTime).append(SPLITER)
				.append(protocolVersion).append(SPLITER)
				.append(cipherSuite).append(SPLITER)
				.append(writeTime).append(SPLITER)
				.append(flag).append(SPLITER)
				.append(flag2).append(SPLITER)
				.append(extra)
		;
		
		return sb.toString();
	}
	
}
