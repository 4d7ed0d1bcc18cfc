package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

/**
 * What the app is and what its update brings (html).
 */
public class AboutDTO {
    @Tag(1)
    private String appDesc;

    @Tag(2)
    private String appUpdateDesc;

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppUpdateDesc() {
        return appUpdateDesc;
    }

    public void setAppUpdateDesc(String appUpdateDesc) {
        this.appUpdateDesc = appUpdateDesc;
    }
}
