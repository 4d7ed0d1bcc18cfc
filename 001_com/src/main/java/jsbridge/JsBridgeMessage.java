/*
 * Parses a bridge message string of the form {"method":...,"args":{...}} into its method name and
 * an optional args object.
 */
package jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeMessage {

    /**
     * js方法名
     */
    private String method;
    /**
     * 方法参数
     */
    private JSONObject args;

    public JsBridgeMessage(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // A missing method key or bad JSON is caught here, leaving any unset field null.
            method = jsonObject.get("method").toString();
            if (jsonObject.has("args")) {
                args = jsonObject.getJSONObject("args");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getArgs() {
        return this.args;
    }

    public String getMethod() {
        return this.method;
    }
}
