package com.heytap.global.message.domain.dto;

import io.protostuff.Tag;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * Each field carries a Tag tag number, so renumbering or reusing a tag changes how existing
 * serialized data maps onto fields.
 */
@Getter
@Setter
public class OfficialDto implements Serializable {
    /**
     * 官方消息类型id
     */
    @Tag(1)
    private long id;

    /**
     * 官方消息类型
     */
    @Tag(2)
    private int officialType;

    /**
     * 官方消息icon
     */
    @Tag(3)
    private String officialIcon;

    /**
     * 官方消息名称
     */
    @Tag(4)
    private String officialName;

    /**
     * 未读消息条数
     */
    @Tag(5)
    private int unReadMsgNum;

    /**
     * 当前官方消息分类下最新消息内容
     */
    @Tag(6)
    private List<MessageInfoDto> messageInfos;


}
