package com.heytap.global.dynamic.client.dto.struct;

/**
 * Tab bar structure of the explore page.
 */
public class BarWrapperDto {
}
