/*
 * Carries a list of blacklist subject ids as strings under protostuff @Tag 1. The setter keeps the
 * caller's list itself rather than a copy.
 */
package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

import java.util.List;

/**
 * @描述 消息黑名单列表的请求参
 */
public class MsgBlackListRequest {

    /**
     * 主账号id
     */
    @Tag(1)
    private List<String> blackSubjectList;

    public void setBlackSubjectList(List<String> blackSubjectList) {
        this.blackSubjectList = blackSubjectList;
    }

    public List<String> getBlackSubjectList() {
        return blackSubjectList;
    }
}
