/*
 * Builds statistics URLs by merging key/value pairs into a JSON object carried in the
 * `_source_stat_` query parameter. The overridden Builder setters fill the shared params map.
 * build() combines that map with any JSON already in the URL, and keys the URL already holds win.
 * The protected URI helpers rebuild a URI with one parameter added or some removed, and the URL
 * subclasses reuse them together with url and params.
 */
package com.nearme.jumper.stat.impl;

import android.net.Uri;
import android.text.TextUtils;

import app.builder.ConfigModels.Builder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class BaseStat extends Builder {

	protected String url;

	/**
	 * Later puts of the same key overwrite earlier ones. build() reads this map without clearing
	 * it, so repeated builds see the same pairs.
	 */
	protected Map<String, String> params = new HashMap<String, String>();

	public BaseStat() {

	}

	public BaseStat(String url) {
		this.url = url;
	}

	/**
	 * Drops a pair when either the key or the value is null, so a null setter argument leaves any
	 * earlier value for that key in place.
	 */
	private void putParam(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	/**
	 * Each setter stores its value under the fixed statistics key written in its body, not under a
	 * key matching the method name, and returns this for chaining.
	 */
	@Override
	public Builder setId(String value) {
		putParam("active_id", value);
		return this;
	}

	@Override
	public Builder setTitle(String value) {
		putParam("app_id", value);
		return this;
	}

	@Override
	public Builder setDescription(String value) {
		putParam("card_id", value);
		return this;
	}

	@Override
	public Builder setAuthor(String value) {
		putParam("card_pos", value);
		return this;
	}

	@Override
	public Builder setCategory(String value) {
		putParam("enter_pkg", value);
		return this;
	}

	@Override
	public Builder setTag(String value) {
		putParam("float_id", value);
		return this;
	}

	@Override
	public Builder setSource(String value) {
		putParam("ods_id", value);
		return this;
	}

	@Override
	public Builder setType(String value) {
		putParam("page_id", value);
		return this;
	}

	@Override
	public Builder setStatus(String value) {
		putParam("pkg", value);
		return this;
	}

	@Override
	public Builder setLabel(String value) {
		putParam("pos", value);
		return this;
	}

	@Override
	public Builder setPath(String value) {
		putParam("push_id", value);
		return this;
	}

	@Override
	public Builder setVersion(String value) {
		putParam("splash_id", value);
		return this;
	}

	@Override
	public Builder setExtra(String key, String value) {
		putParam(key, value);
		return this;
	}

	@Override
	public String build() {
		if (TextUtils.isEmpty(url)) {
			return url;
		}

		android.net.Uri uri = android.net.Uri.parse(url);
		String fragment = uri.getFragment();

		JSONObject querys = new JSONObject();
		if (url.contains("_source_stat_")) {
			try {
				final String json = uri.getQueryParameter("_source_stat_");
				if (json != null) {
					// The parameter is removed before parsing, so invalid JSON leaves it stripped
					// and merging starts from an empty object.
					uri = this.withoutParams(uri, "_source_stat_");
					querys = new JSONObject(json);
				}
			} catch (Throwable th) {

			}
		}

		try {

			for (String key : this.params.keySet()) {
				if (!querys.has(key)) {
					querys.putOpt(key, this.params.get(key));
				}
			}

		} catch (Throwable th) {
		}

		try {
			uri = this.withQueryParam(uri, "_source_stat_", querys.toString());

			if (!TextUtils.isEmpty(fragment)) {
				return uri.toString() + "#" + fragment;
			}

			return uri.toString();
		} catch (Throwable th) {
			// Any failure while rebuilding falls back to the original URL.
			return this.url;
		}

	}

	/**
	 * Copies scheme, host, path and each distinct query name with its first value, then appends
	 * the given pair last.
	 */
	protected Uri withQueryParam(final Uri originalUri, String key,
			String value) {

		Uri.Builder builder = new Uri.Builder();
		builder.scheme(originalUri.getScheme());
		builder.authority(originalUri.getHost());
		builder.path(originalUri.getPath());
		for (String name : originalUri.getQueryParameterNames()) {
			builder.appendQueryParameter(name,
					originalUri.getQueryParameter(name));
		}
		builder.appendQueryParameter(key, value);

		return builder.build();
	}

	protected Uri withoutParams(final Uri originalUri, String... keys) {

		Set<String> keySet = new HashSet<String>(keys.length);
		Collections.addAll(keySet, keys);

		Uri.Builder builder = new Uri.Builder();
		builder.scheme(originalUri.getScheme());
		builder.authority(originalUri.getHost());
		builder.path(originalUri.getPath());
		for (String key : originalUri.getQueryParameterNames()) {
			if (!keySet.contains(key)) {
				builder.appendQueryParameter(key,
						originalUri.getQueryParameter(key));
			}
		}
		return builder.build();
	}
}
