/*
 * Renders a LogRecord as one line of JSON with Time, Method, Thread, Tag and Message keys, such as
 * {"Time":"…","Method":"I","Thread":"main","Tag":"net","Message":"ok"}. Time is left out when the
 * timestamp is not positive, and Thread is left out when the name is empty.
 */
package com.nearme.log.formatter;

import android.text.TextUtils;

import com.nearme.log.LogUtils.TimeUtils;
import com.nearme.log.core.LogRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a single JSON object string by hand; tag, thread and content are escaped
 * before they are inserted.
 */
public final class JsonFormatter extends LogFormatter {

    /**
     * Reuses JSONObject.quote for escaping, then strips the two surrounding quotes it adds,
     * because the caller writes its own quotes.
     */
    private static String escape(String s) {
        if (s == null) {
            return null;
        }
        String quoted = JSONObject.quote(s);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON.
     */
    private static JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final String format(LogRecord logRecord) {
        StringBuilder str = new StringBuilder();
        str.append("{");
        //时间
        if(logRecord.timestamp>0) {
            final String timeStr = "\"Time\":\"";
            str.append(timeStr).append(TimeUtils.formatTime(logRecord.timestamp)).append("\",");
        }
        final String METHOD = "\"Method\":\"" ;
        String methodStr= null;
        // For example, level 2 gives "Method":"D", while 0, 5 or any negative level falls through
        // to E.
        switch (logRecord.level) {
            case 1:
                methodStr = "V";
                break;

            case 2:
                methodStr = "D";
                break;

            case 3:
                methodStr = "I";
                break;

            case 4:
                methodStr = "W";
                break;

            default:
                methodStr = "E";
                break;
        }
        str.append(METHOD).append(methodStr).append("\",");
        if(!TextUtils.isEmpty(logRecord.thread)) {
            final String THREAD="\"Thread\":\"" ;
            str.append(THREAD).append(escape(logRecord.thread)).append("\",");
        }
        final String TAG="\"Tag\":\"" ;
        final String MESSAGE = "\"Message\":\"" ;
        // Tag and Message always close the object, so every earlier field can safely end with a
        // comma. String.valueOf turns a null content into the text null.
        str.append(TAG).append(escape(logRecord.tag)).append("\",").append(MESSAGE).append(escape(String.valueOf(logRecord.content))).append("\"}");
        return str.toString();
    }
}
