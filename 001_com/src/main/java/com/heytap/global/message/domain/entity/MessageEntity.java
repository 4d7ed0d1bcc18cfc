package com.heytap.global.message.domain.entity;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class MessageEntity {
}
