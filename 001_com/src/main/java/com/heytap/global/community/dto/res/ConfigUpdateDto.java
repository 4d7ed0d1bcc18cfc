/*
 * Reports configuration update state: one explicit timestamp field that defaults to 0, plus an
 * open string map under tag 99 for extra values that need no new field.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.util.HashMap;

/**
 * 配置更新
 */
public class ConfigUpdateDto {

    /**
     * 工具箱APP推荐下载列表更新时间
     */
    @Tag(value = 1)
    private long toolBoxAppRecUpdateTime = 0;

    /**
     * 扩展字段
     */
    @Tag(value = 99)
    private HashMap<String, String> extMap;

    /**
     * extMap starts null, not empty, so callers check for null before reading or adding entries;
     * the field is typed HashMap, so other Map types need copying in first.
     */
    public HashMap<String, String> getExtMap() {
        return extMap;
    }

    public long getToolBoxAppRecUpdateTime() {
        return toolBoxAppRecUpdateTime;
    }

    public void setExtMap(HashMap<String, String> extMap) {
        this.extMap = extMap;
    }

    public void setToolBoxAppRecUpdateTime(long toolBoxAppRecUpdateTime) {
        this.toolBoxAppRecUpdateTime = toolBoxAppRecUpdateTime;
    }

    @Override
    public String toString() {
        return "ConfigUpdateDto{" +
                "toolBoxAppRecUpdateTime=" + toolBoxAppRecUpdateTime +
                ", extMap=" + extMap +
                '}';
    }
}
