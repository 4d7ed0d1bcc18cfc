/*
 * Lists the officialIds whose sessions are to be deleted, as protostuff field 1. The setter keeps
 * the caller's list itself.
 */
package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

import java.util.List;

/**
 * @描述 删除会话请求参数
 */
public class SessionDeleteRequest {

    /**
     * 主账户
     */
    @Tag(1)
    private List<Long> officialIdList;

    public void setOfficialIdList(List<Long> officialIdList) {
        this.officialIdList = officialIdList;
    }

    public List<Long> getOfficialIdList() {
        return officialIdList;
    }
}
