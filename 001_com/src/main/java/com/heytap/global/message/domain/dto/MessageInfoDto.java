package com.heytap.global.message.domain.dto;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class MessageInfoDto {
}
