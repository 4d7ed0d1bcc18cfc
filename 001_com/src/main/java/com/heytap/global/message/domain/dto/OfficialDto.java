package com.heytap.global.message.domain.dto;

import j.a.y0;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * Each field carries a y0 tag number, so renumbering or reusing a tag changes how existing
 * serialized data maps onto fields.
 */
@Getter
@Setter
public class OfficialDto implements Serializable {
    /**
     * 官方消息类型id
     */
    @y0(1)
    private long id;

    /**
     * 官方消息类型
     */
    @y0(2)
    private int officialType;

    /**
     * 官方消息icon
     */
    @y0(3)
    private String officialIcon;

    /**
     * 官方消息名称
     */
    @y0(4)
    private String officialName;

    /**
     * 未读消息条数
     */
    @y0(5)
    private int unReadMsgNum;

    /**
     * 当前官方消息分类下最新消息内容
     */
    @y0(6)
    private List<MessageInfoDto> messageInfos;


}
