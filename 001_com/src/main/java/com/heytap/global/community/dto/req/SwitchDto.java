/*
 * Carries one user's switch state for a package (package name, an int open flag and the user id),
 * each with a fixed protostuff tag and no validation annotations.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

public class SwitchDto {

    /**包名*/
    @Tag(1)
    private String pkgName;

    /**开关值 0：关 1：开*/
    @Tag(2)
    private int open;

    /**用户id*/
    @Tag(3)
    private String userId;


    public int getOpen() {
        return open;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getUserId() {
        return userId;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
