package com.heytap.cdo.game.common.domain.dto;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class GiftDto {
}
