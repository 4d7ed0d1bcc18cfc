package com.heytap.cdo.tribe.domain.dto;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class BoardDetailDto {
}
