/*
 * Extends OfficialEntity with a language and the name in that language, inheriting its id-only
 * hashCode.
 */
package com.heytap.global.message.domain.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MultiLanOfficialEntity extends OfficialEntity {

    private String language;

    private String multiLanName;
}
