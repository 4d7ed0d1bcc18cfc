package com.heytap.global.community.dto.res.tab;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class ContentTabDto {
}
