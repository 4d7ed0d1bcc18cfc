/*
 * Builds the same JSON shape as DeviceLogFormatter from a bare tag, message and level, adding the
 * current process name and pid under the LogJsonKeys short names. A JSONException returns a
 * "format exception:" string instead of JSON.
 */
package app.log;

import com.nearme.log.ProcessUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonLevelLogFormatter implements LevelLogFormatter {

    @Override
    public final String format(String tag, String message, byte level) {
        // 添加 JSON Key
        JSONObject json = new JSONObject();
        try {
            json.put(LogJsonKeys.KEY_MESSAGE, message);
            json.put(LogJsonKeys.KEY_TAG, tag);
            json.put(LogJsonKeys.KEY_LEVEL, level);
            json.put(LogJsonKeys.KEY_PROCESS, ProcessUtil.getProcessName(ProcessUtil.getContext()));
            json.put(LogJsonKeys.KEY_PID, android.os.Process.myPid());
        } catch (JSONException e) {
            e.printStackTrace();
            return "format exception:" + e.toString();
        }
        return json.toString();
    }
}
