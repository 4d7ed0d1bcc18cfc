/*
 * Names the image-upload businesses, each pairing a business name string with a description;
 * bgImage and bgImageV2 carry distinct names.
 */
package com.heytap.global.community.dto.enums;

public enum ImageUploadEnum {

    /**背景图片业务*/
    bgImage("bg_image","背景图"),

    /**发帖*/
    post("post","社区发帖"),

    /**背景图片业务*/
    bgImageV2("bg_imageV2","背景图V2");


    private String businessName;
    private String desc;

    ImageUploadEnum(String businessName, String desc) {
        this.businessName = businessName;
        this.desc = desc;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Overwrites the name on the constant shared across the whole JVM, so every later reader sees
     * the new value.
     */
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
