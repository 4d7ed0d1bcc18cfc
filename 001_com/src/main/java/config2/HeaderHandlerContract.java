/*
 * Declares header building and response-header handling, plus the integer result codes 1 to 4 that
 * a handler returns.
 */
package config2;

import java.util.Map;

public interface HeaderHandlerContract {
    // 处理结果状态定义
    int RESULT_UNCHANGED = 1;
    int RESULT_UPDATED = 2;
    int RESULT_FALLBACK = 3;
    int RESULT_NO_CONFIG = 4;

    Map<String, String> buildHeaders(String coreParams);

    int handleResponseHeader(Map<String, String> headers);
}
