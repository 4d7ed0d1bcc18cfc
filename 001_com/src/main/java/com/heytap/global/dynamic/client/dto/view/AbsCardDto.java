package com.heytap.global.dynamic.client.dto.view;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class AbsCardDto {
}
