package com.heytap.cdo.common.domain.dto;

import io.protostuff.Tag;

import java.util.List;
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

    @Tag(2)
    private String pkgName;

    @Tag(3)
    private String catName;

    @Tag(4)
    private String shortDesc;

    @Tag(5)
    private List<String> labels;

    @Tag(6)
    private Map<String, String> stat;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public Map<String, String> getStat() {
        return stat;
    }

    public void setStat(Map<String, String> stat) {
        this.stat = stat;
    }

    @Override
    public String toString() {
        return "ResourceDto{ext=" + ext + '}';
    }
}
