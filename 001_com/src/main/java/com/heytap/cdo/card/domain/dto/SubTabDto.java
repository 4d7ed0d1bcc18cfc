/*
 * Describes one tab inside a tab-switch card: an id, a title with a titleType, default and
 * selected icons, an action parameter, and a red-dot key. Lombok generates accessors, constructors
 * and a builder. Its equals and hashCode also compare the AbstractResourceDto state, while
 * @ToString without callSuper prints only these fields.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 页签切换子卡片
 *
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@EqualsAndHashCode(callSuper = true)
@ToString
public class SubTabDto extends AbstractResourceDto {

    @Tag(1)
    private int id;

    @Tag(2)
    private String title;

    @Tag(3)
    private int titleType;

    @Tag(4)
    private String defIcon;

    @Tag(5)
    private String selectedIcon;

    @Tag(6)
    private String actionParam;

    /**
     * stat and ext are both String-to-String maps here, unlike the Object-valued ext used in other
     * DTOs.
     */
    @Tag(7)
    private Map<String, String> stat;

    @Tag(8)
    private Map<String, String> ext;

    @Tag(9)
    private String reddotKey;
}
