package com.heytap.miniplayer.utils;

import java.util.List;
import java.util.regex.Pattern;

public class MiscUtils {
	private static String TAG = "k";

	/**
	 * Clamps value to the inclusive range of lowest through highest.
	 */
	public static int clampInt(int val, int lowest, int highest) {
		// If lowest is greater than highest, the result is always lowest.
		return Math.max(lowest, Math.min(val, highest));
	}

	public static long clampLong(long val, long lowest, long highest) {
		return Math.max(lowest, Math.min(val, highest));
	}

	public static float clampFloat(float val, float lowest, float highest) {
		// A NaN val passes through Math.min and Math.max and comes back as NaN.
		return Math.max(lowest, Math.min(val, highest));
	}

	public static <T> boolean isEmpty(List<T> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isEmpty(byte[] list) {
		return list == null || list.length == 0;
	}

	public static <T> boolean isEmpty(T[] list) {
		return list == null || list.length == 0;
	}

	
	/**
	 * used when appending query string to an URL
	 * 
	 * @param url : URL string
	 * @param query : query string
	 * @return URL + query string
	 */
	public static String appendQuery(final String url, final String query) {
		// A "?" anywhere counts, so "a?" becomes "a?&q". The query is appended without encoding,
		// and a null url throws.
		if (url.contains("?")) {
			if (url.endsWith("&"))
				return url + query; // append query string directly
			return url + "&" + query;
		} else {
			return url + "?" + query;
		}
	}

	private final static Pattern URL_PARAM_PATTERN = Pattern.compile("<(.*?)>");
}
