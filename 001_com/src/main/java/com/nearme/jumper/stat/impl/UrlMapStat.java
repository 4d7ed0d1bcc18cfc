/*
 * Appends statistics to a URL the way BaseStat does, taking extras from the map given at
 * construction as well as from the inherited params.
 */
package com.nearme.jumper.stat.impl;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public class UrlMapStat extends MapStat {

	public UrlMapStat(String url, Map<String, String> extra) {
		super(extra);
		this.url = url;
	}

	@Override
	public String build() {
		// A null or empty URL is returned as given.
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
					uri = this.withoutParams(uri, "_source_stat_");
					querys = new JSONObject(json);
				}
			} catch (Throwable th) {

			}
		}

		try {

			// Extras are merged before params. For a shared key the URL's own value wins first,
			// then extras, then params, so extras pkg=a and params pkg=b give pkg=a unless the URL
			// already holds pkg.
			for (String key : this.extras.keySet()) {
				if (!querys.has(key)) {
					querys.putOpt(key, this.extras.get(key));
				}
			}

		} catch (Throwable th) {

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
			return this.url;
		}
	}
}
