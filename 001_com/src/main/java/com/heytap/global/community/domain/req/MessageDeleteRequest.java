/*
 * Carries an officialId and the list of message ids to delete. The @Tag numbers fix each field's
 * number in the protostuff form, so they must keep matching the receiving side.
 */
package com.heytap.global.community.domain.req;

import io.protostuff.Tag;

import java.util.List;

/**
 * @描述 删除消息请求参数
 */
public class MessageDeleteRequest {
    /**
     * 主账号
     */
    @Tag(1)
    private Long officialId;

    /**
     * 删除的消息id集合
     */
    @Tag(2)
    private List<Long> idList;

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public void setOfficialId(Long officialId) {
        this.officialId = officialId;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public Long getOfficialId() {
        return officialId;
    }
}
