package com.heytap.global.community.dto.res.userspace;

/**
 * One page of a user's actions (moments).
 */
public class UserActionListDto {
}
