package com.heytap.global.community.dto.res;

/**
 * Page head of the official accounts list.
 */
public class OfficialPageHead implements PageHead {
}
