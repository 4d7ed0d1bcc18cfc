package com.heytap.cdo.card.domain.dto;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class BoardThreadDto {
}
