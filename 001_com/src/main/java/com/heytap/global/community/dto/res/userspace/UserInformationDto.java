package com.heytap.global.community.dto.res.userspace;

/**
 * Profile information of one user.
 */
public class UserInformationDto {
}
