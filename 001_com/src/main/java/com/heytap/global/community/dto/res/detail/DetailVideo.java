package com.heytap.global.community.dto.res.detail;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class DetailVideo {
}
