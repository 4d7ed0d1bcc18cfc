/*
 * Declares an empty request type with no fields or methods.
 */
package com.heytap.global.community.dto.req;

public class ReplyRequestDto {
}
