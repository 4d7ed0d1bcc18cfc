package com.heytap.cdo.common.domain.dto.welfare;

/**
 * Nested payload of the server responses; the app reads none of its fields.
 */
public class BaseGiftDto {
}
