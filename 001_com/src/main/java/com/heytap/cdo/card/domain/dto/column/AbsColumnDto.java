package com.heytap.cdo.card.domain.dto.column;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class AbsColumnDto {
}
