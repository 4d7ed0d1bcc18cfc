package com.heytap.global.message.domain.dto;

import io.protostuff.Tag;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Tags start at 1, as in the other DTOs. Keep the existing numbers when adding fields so stored or
 * sent data still lines up.
 */
@Getter
@Setter
public class ReplyMessageDto implements Serializable {
    /**
     * 回复人蒸馏Id
     */
    @Tag(1)
    private String replier;

    /**
     * 被回复人蒸馏Id
     */
    @Tag(2)
    private String receiver;

    /**
     * 帖子Id
     */
    @Tag(3)
    private long threadId;

    /**
     * 帖子标题
     */
    @Tag(4)
    private String threadTitle;

    /**
     * 回复时间
     */
    @Tag(5)
    private Timestamp replyTime;

    /**
     * 回复人头像
     */
    @Tag(6)
    private String replierIcon;

    /**
     * 评论ID
     */
    @Tag(7)
    private long commentId;

    /**
     * 回复人的名字
     */
    @Tag(8)
    private String replyerName;

    /**
     * 是否已读
     */
    @Tag(9)
    private int isRead;
}
