/*
 * Builds a URL-encoded JSON statistics string from JSON text given at construction plus the
 * inherited params, and keys in the given JSON win over params. Null, empty or unparsable text
 * starts from an empty object.
 */
package com.nearme.jumper.stat.impl;

import android.text.TextUtils;

import codec.UrlCodec;

import org.json.JSONObject;

public class JsonStat extends BaseStat {

	protected JSONObject json;

	public JsonStat(String jsonString) {
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				this.json = new JSONObject(jsonString);
			} catch (Throwable th) {
				this.json = new JSONObject();
			}
		} else {
			this.json = new JSONObject();
		}
	}

	@Override
	public String build() {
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
