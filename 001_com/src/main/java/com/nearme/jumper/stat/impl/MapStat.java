/*
 * Builds a URL-encoded JSON string from a copied extras map and the inherited params. Extras are
 * added first, so on a shared key the extras value wins. A null map gives no extras.
 */
package com.nearme.jumper.stat.impl;

import codec.UrlCodec;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MapStat extends BaseStat {

	protected Map<String, String> extras = new HashMap<String, String>();

	public MapStat(Map<String, String> extra) {
		if (extra != null) {
			extras.putAll(extra);
		}
	}

	@Override
	public String build() {
		JSONObject json = new JSONObject();
		try {

			for (String key : extras.keySet()) {
				if (!json.has(key)) {
					json.putOpt(key, extras.get(key));
				}
			}

		} catch (Throwable th) {

		}

		try {

			for (String key : params.keySet()) {
				if (!json.has(key)) {
					json.putOpt(key, params.get(key));
				}
			}

		} catch (Throwable th) {

		}

		return UrlCodec.encode(json.toString());
	}

}
