package com.heytap.cdo.common.domain.dto;

import io.protostuff.Tag;

import java.util.Map;

/**
 * An app resource; subclasses keep tags from 101 up.
 */
public class ResourceDto extends AppInheritDto {
    @Tag(1)
    private Map<String, Object> ext;

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "ResourceDto{ext=" + ext + '}';
    }
}
