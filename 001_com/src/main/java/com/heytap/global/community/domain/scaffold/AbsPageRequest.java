package com.heytap.global.community.domain.scaffold;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class AbsPageRequest {
}
