/*
 * Pairs one picture URL with the message explaining why that picture failed review; it is the
 * element type of the failPics list in AuditFailMsgDto.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

/**
 * Description of this class 主题，帖子的审核失败原因
 **/
public class AuditFailPicDto {

    @Tag(1)
    private String picUrl;

    @Tag(2)
    private String failMsg;

    public String getFailMsg() {
        return failMsg;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        return "AuditFailPicDto{" +
                "picUrl='" + picUrl + '\'' +
                ", failMsg='" + failMsg + '\'' +
                '}';
    }
}
