package com.heytap.global.community.dto.res.message;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class SidebarInfoDto {
}
