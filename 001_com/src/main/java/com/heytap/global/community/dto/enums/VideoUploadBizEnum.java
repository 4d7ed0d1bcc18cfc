/*
 * Names the video-upload businesses; the single constant post pairs business name "post" with a
 * description.
 */
package com.heytap.global.community.dto.enums;

public enum VideoUploadBizEnum {
    
    /**发帖*/
    post("post","社区发帖");


    private String businessName;
    private String desc;

    VideoUploadBizEnum(String businessName, String desc) {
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
