package com.heytap.opnearmesdk;

/**
 * Messages for the sign-in result codes that OPAccountAgentWrapper reports.
 */
public class OPStatusCodeUtil {

    public static String matchResultMsg(String code) {
        if ("1001".equals(code)) {
            return "no account token, not signed in";
        } else if ("1002".equals(code)) {
            return "sign in failed";
        }
        return "unknown error";
    }
}
