/*
 * Carries one message's state within a session: its id, reverse and read flags, interlocutors,
 * modify type and creation time.
 */
package com.heytap.global.message.domain.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The all-args constructor takes the fields in declaration order, so reordering them changes which
 * argument fills which field.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class MsgSessionDetailModel {
    /**
     * 消息ID
     */
    private long id;

    /**
     * 该条消息是否为反向消息
     */
    private int isReverse;

    /**
     * 该条消息是否已读
     */
    private int isRead;

    private String interlocutors;

    private int modifyType;

    private long createTime;
}
