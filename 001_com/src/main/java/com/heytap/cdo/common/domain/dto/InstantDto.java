package com.heytap.cdo.common.domain.dto;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class InstantDto {
}
