/*
 * Declares an empty class with no fields, methods or serialization tags.
 */
package com.heytap.global.community.dto.res.userspace;

public class UserActionSpecificDto {

}
