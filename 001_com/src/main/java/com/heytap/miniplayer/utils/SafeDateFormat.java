/*
 * Wraps SimpleDateFormat, which holds mutable parsing state, so that a single instance can be
 * shared between threads. Every format and parse call is synchronized on the wrapper, and the
 * underlying formatter is created lazily on first use with the stored pattern and locale.
 */
package com.heytap.miniplayer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SafeDateFormat {
	private final String pattern;
	private final Locale locale;
	private SimpleDateFormat formatter;

	public SafeDateFormat(String pattern) {
		this(pattern, null);
	}
	
	public SafeDateFormat(String pattern, Locale locale) {
		this.pattern = pattern;
		this.locale = locale;
	}

	/**
	 * Called only from the synchronized methods, so the lazy creation is guarded by the same lock;
	 * a null locale falls back to the default-locale constructor.
	 */
	private SimpleDateFormat getFormatter() {
		if (formatter == null) {
			if (locale != null)
				formatter = new SimpleDateFormat(pattern, locale);
			else
				formatter = new SimpleDateFormat(pattern);
		}
		return formatter;
	}

	public synchronized String format(long timestamp) {
		return getFormatter().format(new Date(timestamp));
	}

	public synchronized String format(Date date) {
		return getFormatter().format(date);
	}

	public synchronized Date parse(String dateExpr) throws ParseException {
		return getFormatter().parse(dateExpr);
	}
}
