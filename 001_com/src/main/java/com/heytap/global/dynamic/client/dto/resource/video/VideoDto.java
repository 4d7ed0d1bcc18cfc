package com.heytap.global.dynamic.client.dto.resource.video;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class VideoDto {
}
