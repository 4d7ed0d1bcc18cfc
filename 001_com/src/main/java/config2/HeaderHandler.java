/*
 * Builds outgoing request headers and reads config headers in responses to decide whether a newer
 * config should be pulled. buildHeaders lazily creates one shared map that holds the core params
 * under the ocp key and hands out copies of it. handleResponseHeader splits the comma-separated
 * ogpm, ogpv and ogpc headers, which act as parallel lists aligned by index. It finds the cf
 * module, compares its version with the one ConfigService reports, logs through ConfigTracker,
 * notifies the listener and returns one of the contract's result codes.
 */
package config2;

import android.text.TextUtils;

import app.listener.ResultListener;

import com.nearme.config.ConfigService;

import app.config2.ConfigTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HeaderHandler implements HeaderHandlerContract {
    public static final String SEPARATOR = ",";

    // 客户端 Header 的 keyword 定义
    public static final String KEY_OGPM = "ogpm";
    public static final String KEY_OGPV = "ogpv";
    public static final String KEY_OGPC = "ogpc";
    public static final String KEY_OCP = "ocp";

    public static final String KEY_CF = "cf";
    public static final String KEY_FP = "fp";

    private static final String HANDLER_TAG = "header_handler";

    private final ResultListener listener;
    private Map<String, String> headers;

    public HeaderHandler(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns an empty array, never null, when the map is null or the key is missing or empty;
     * otherwise it splits on commas, so "a,b" gives [a, b].
     */
    private String[] splitHeaderValues(Map<String, String> headers, String headerKey) {
        String[] values = new String[] {};
        if (headers != null) {
            String value = headers.get(headerKey);
            if (!TextUtils.isEmpty(value)) {
                values = value.split(SEPARATOR);
            }
        }
        return values;
    }

    @Override
    public synchronized Map<String, String> buildHeaders(String coreParams) {
        if (headers == null) {
            headers = new ConcurrentHashMap<>();
            headers.put(KEY_OCP, coreParams);
        }
        return new HashMap<>(headers);
    }

    /**
     *分析响应头是否有配置更新
     */
    @Override
    public int handleResponseHeader(Map<String, String> headers) {
        String[] modules = splitHeaderValues(headers, KEY_OGPM);

        if (modules != null && modules.length > 0) {
            // 版本、配置拉取策略信息
            String[] versions = splitHeaderValues(headers, KEY_OGPV);
            String[] controls = splitHeaderValues(headers, KEY_OGPC);

            // Only the first cf entry decides the result, because each branch returns. Example:
            // ogpm "x,cf", ogpv "0,7" and ogpc ",fp" give index 1, version 7 and control fp, so
            // onSuccess receives 7 and RESULT_FALLBACK is returned.
            for (int i = 0; i < modules.length; i++) {
                if (KEY_CF.equals(modules[i])) {
                    // 比对版本号等
                    if (versions.length > i && !TextUtils.isEmpty(versions[i])) {
                        String version = versions[i];
                        String current = ConfigService.getInstance().getConfigVersion();
                        // The fp control forces a pull whether or not the version differs. A
                        // differing version without fp passes it to onFailure and returns
                        // RESULT_UPDATED. With no listener neither case logs, but the result code
                        // is the same.
                        if (controls.length > i && TextUtils.equals(controls[i], KEY_FP)) {
                            // 强制更新的策略
                            if (listener != null) {
                                ConfigTracker.logForcePullVersion(current, version);
                                listener.onSuccess(version);
                            }
                            return RESULT_FALLBACK;
                        } else if (!TextUtils.isEmpty(version) && !TextUtils.equals(version, current)) {
                            // 服务端有更新的版本
                            if (listener != null) {
                                ConfigTracker.logSimplePullVersion(current, version);
                                listener.onFailure(version);
                            }
                            return RESULT_UPDATED;
                        }
                        // Reached when the control is not fp and the versions match, so the
                        // listener is not called.
                        ConfigTracker.logNoNewVersion();
                        return RESULT_UNCHANGED;
                    } else {
                        ConfigTracker.logNoNewVersion();
                        return RESULT_UNCHANGED;
                    }
                }
            }
        }
        //无配置模块，
        return RESULT_NO_CONFIG;
    }
}
