package com.heytap.cdo.card.domain.dto;

/**
 * 特殊位置导航卡片
 */
public class SpecialNavCardDto extends NavCardDto {
}
