package com.heytap.global.community.domain.res;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class ForumTag {
}
