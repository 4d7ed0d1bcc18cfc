package com.heytap.global.community.dto.res.userspace;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class CollectGameDto {
}
