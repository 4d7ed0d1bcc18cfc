/*
 * Appends statistics to a URL the way BaseStat does, adding the pairs of a JSON object after those
 * already in the URL and before the params.
 */
package com.nearme.jumper.stat.impl;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONObject;

public class UrlJsonStat extends JsonStat {
	

	public UrlJsonStat(String url,  String jsonString) {		 
		super(jsonString);
		this.url = url;
	}

	@Override
	public String build() {
		// Unlike BaseStat, a null or empty URL yields null.
		if (TextUtils.isEmpty(url)) {
			return null;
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
			
			// Priority on a shared key is the JSON already in the URL, then this object, then
			// params. For example, pos=1 in the URL stays 1 even if both later sources set pos.
			Iterator<String> keys=this.json.keys();
			if(keys!=null) {
				while(keys.hasNext()) {
					final String key=keys.next();
					if(!querys.has(key)) {
						querys.putOpt(key,this.json.get(key));
					}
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
