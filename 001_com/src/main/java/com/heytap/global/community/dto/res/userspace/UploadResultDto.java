package com.heytap.global.community.dto.res.userspace;

import io.protostuff.Tag;

/**
 * Result of an image upload: the address the uploaded file is served from.
 */
public class UploadResultDto {
    @Tag(1)
    private String domainUrl;

    public String getDomainUrl() {
        return domainUrl;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }
}
