package com.heytap.cdo.card.domain.dto.beautyapp;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class BeautyArticleCardInfoDto {
}
