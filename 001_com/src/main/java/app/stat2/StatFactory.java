/*
 * Creates stat builders from a string, a map, a key, a key and value, or a key and map, each
 * returned as the shared Builder type. It also pulls a URL-encoded source stat out of a URL.
 */
package app.stat2;

import android.net.Uri;
import android.text.TextUtils;

import codec.UrlCodec;

import com.nearme.jumper.stat.impl.BaseStat;
import com.nearme.jumper.stat.impl.JsonStat;
import com.nearme.jumper.stat.impl.MapStat;
import com.nearme.jumper.stat.impl.UrlJsonStat;
import com.nearme.jumper.stat.impl.UrlMapStat;

import java.util.Map;

import org.json.JSONObject;

public class StatFactory {

    public static app.builder.ConfigModels.Builder createStringStat(String target) {
        return new JsonStat(target);
    }

    public static app.builder.ConfigModels.Builder createMapStat(Map params) {
        return new MapStat(params);
    }

    public static app.builder.ConfigModels.Builder createKeyStat(String createKey) {
        return new BaseStat(createKey);
    }

    public static app.builder.ConfigModels.Builder createPairStat(String createKey, String createValue) {
        return new UrlJsonStat(createKey, createValue);
    }

    public static app.builder.ConfigModels.Builder createKeyMapStat(String createKey, Map params) {
        return new UrlMapStat(createKey, params);
    }

    /**
     * Returns the URL-encoded value of the _source_stat_ query parameter only when that value
     * parses as a JSON object, and the empty string otherwise; for example, a URL with
     * ?_source_stat_=abc gives "" because abc is not JSON.
     */
    public static String extractSourceStat(String url) {
        // The substring test is a quick pre-filter; it matches the name anywhere in the URL, so
        // the query lookup below can still find no such parameter.
        if (TextUtils.isEmpty(url) || !url.contains("_source_stat_")) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String sourceStatString;
        try {
            sourceStatString = uri.getQueryParameter("_source_stat_");
            // 检测下数据是否正确
            new JSONObject(sourceStatString);
        } catch (Throwable t) {
            return "";
        }
        return UrlCodec.encode(sourceStatString);
    }


}
