package com.heytap.global.community.dto.res;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class LabelDto {
}
