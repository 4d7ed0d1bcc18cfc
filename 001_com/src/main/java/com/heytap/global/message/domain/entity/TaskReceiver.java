/*
 * Pairs a receive key and an int receive type with a receivers string, under an int id.
 */
package com.heytap.global.message.domain.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TaskReceiver {

    private int id;

    private String receiveKey;

    private int receiveType;

    private String receivers;
}
