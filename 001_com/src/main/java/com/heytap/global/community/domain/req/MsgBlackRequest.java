/*
 * Describes one blacklist change: a blacklist type, the subject id and an operation type, numbered
 * @Tag 1 to 3 for protostuff.
 */
package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

/**
 * @描述 添加黑名单请求参数
 */
public class MsgBlackRequest {
    /**
     * 黑名单类型
     */
    @Tag(1)
    private int blackType;
    /**
     * 主账号
     */
    @Tag(2)
    private String blackSubject;
    /**
     * 操作类型
     */
    @Tag(3)
    private Integer operationType;

    /**
     * The int argument is boxed into the Integer field, which is null until this is called.
     */
    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setBlackType(int blackType) {
        this.blackType = blackType;
    }

    public void setBlackSubject(String blackSubject) {
        this.blackSubject = blackSubject;
    }

    public int getBlackType() {
        return blackType;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getBlackSubject() {
        return blackSubject;
    }
}
