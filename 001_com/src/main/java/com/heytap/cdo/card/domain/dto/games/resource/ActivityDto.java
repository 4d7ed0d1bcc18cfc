package com.heytap.cdo.card.domain.dto.games.resource;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class ActivityDto {
}
