/*
 * Extends MessageEntity with a language and the content text for that language.
 */
package com.heytap.global.message.domain.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MultiLanMessageEntity extends MessageEntity {

    private String language;

    private String multiLanContent;
}
