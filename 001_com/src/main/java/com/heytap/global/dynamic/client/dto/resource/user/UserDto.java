package com.heytap.global.dynamic.client.dto.resource.user;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class UserDto {
}
