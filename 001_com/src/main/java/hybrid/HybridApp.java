package hybrid;

import org.json.JSONObject;

import lanrelin.core.Callback;

public interface HybridApp {

    void requestWithParams(String url, String requestBody, Callback<String> callback);

    String callNativeApi(JSONObject appInfo);

    void requestUrl(String url, Callback<String> callback);
}
