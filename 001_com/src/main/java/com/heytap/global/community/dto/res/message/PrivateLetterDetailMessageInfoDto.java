/*
 * Extends MessageInfoDto with a type, a picture URL and a link, each a nullable field with a
 * getter and a setter.
 */
package com.heytap.global.community.dto.res.message;

import io.protostuff.Tag;

public class PrivateLetterDetailMessageInfoDto extends MessageInfoDto {
    @Tag(103)
    private String link;
    @Tag(102)
    private String picUrl;
    /**
     * This type belongs to this body class only and is separate from the type field at tag 3 in
     * MessageDto.
     */
    @Tag(101)
    private Integer type;

    public String getLink() {
        return this.link;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public Integer getType() {
        return this.type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
