/*
 * Lists the response outcomes, each holding a numeric code, a message string and a separate status
 * integer, all final so the constants cannot change. No lookup by code is provided, so callers
 * read the three getters directly. Codes in the 8000s and 9000s follow the server-error group.
 */
package com.heytap.global.community.dto.enums;

public enum  ResponseCodeEnum {

    // 成功
    SUCCESS(2000, "success",0),

    // 4xx系列 用户请求参数、业务逻辑出错
    BAD_REQUEST(4001, "Bad Request",2),
    PARAM_EMPTY(4011, "PARAM_EMPTY",12),
    NOT_LOGIN(4021, "NOT_LOGIN",5),
    /**
     * Nine constants share status -1, so status does not identify a constant; code does, as every
     * code in this list is distinct.
     */
    TOKEN_EXPIRED(4121, "TOKEN_EXPIRED",-1),
    FORBIDDEN(4031, "FORBIDDEN",-1),
    NOT_FOUND(4041, "NOT_FOUND",3),
    REGION_IS_EMPTY(4042, "REGION_IS_EMPTY",-1),

    // 5xx系列 服务端出错
    INTERVAL_SERVER_ERROR(5002, "INTERVAL_SERVER_ERROR", 1),
    BAD_GATEWAY(5022, "BAD_GATEWAY", -1),
    RPC_TIMEOUT(5102, "RPC_TIMEOUT",-1),
    RPC_EXCEPTION(5112, "RPC_EXCEPTION",-1),
    AUDIT_NOT_PASS(8012, "AUDIT_NOT_PASS",7),

    TOP_DELAY(8013, "TOP_DELAY",-1),

    MORE_THAN_LIMIT(9012, "MORE_THAN_LIMIT", -1),

    /**
     * msg need not equal the constant name: this one carries MSG_IS_DELETE.
     */
    IS_DELETE(9013, "MSG_IS_DELETE", -1);


    /** 状态码 */
    private final int code;

    /** 错误信息 */
    private final String msg;

    /** 状态 */
    private final int status;


    ResponseCodeEnum(int code, String msg, int status)
    {
        this.code = code;
        this.msg = msg;
        this.status = status;
    }

    /**
     * @return the code
     */
    public int getCode()
    {
        return code;
    }

    /**
     * @return the msg
     */
    public String getMsg()
    {
        return msg;
    }

    public int getStatus() {
        return status;
    }


}
