/*
 * A tab-switch card holding a list of tabs, a showPos int and a title, tagged 101 to 103. Lombok
 * generates its accessors, constructors and builder, and its equals and hashCode include CardDto's
 * fields through callSuper.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 页签切换卡片
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
@Builder
@EqualsAndHashCode(callSuper = true)
@ToString
public class SubTabCardDto extends CardDto {

    @Tag(101)
    private List<SubTabDto> subTabDtoList;

    @Tag(102)
    private int showPos;

    @Tag(103)
    private String title;
}
