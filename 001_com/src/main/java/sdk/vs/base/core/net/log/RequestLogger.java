package sdk.vs.base.core.net.log;

import sdk.vs.base.common.log.DebugLogger;

/**
 * Logs the payload of a request before it is encoded.
 */
public class RequestLogger {

    public void log(String payload) {
        DebugLogger.log("request_data : " + payload);
    }
}
