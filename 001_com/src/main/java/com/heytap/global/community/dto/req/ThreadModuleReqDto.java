/*
 * Requests module changes on one thread: the thread id, a list of ThreadModuleDto entries, and the
 * user and package it applies to. toString prints all four fields, rendering moduleList through
 * each entry's own toString.
 */
package com.heytap.global.community.dto.req;

import io.protostuff.Tag;

import java.util.List;

import javax.validation.constraints.Min;

public class ThreadModuleReqDto {

    @Tag(1)
    @Min(message = "tid cannot be less than 0", value = 1)
    private long tid;

    @Tag(2)
    private List<ThreadModuleDto> moduleList;

    @Tag(3)
    private String userId;

    @Tag(4)
    private String pkgName;


    public List<ThreadModuleDto> getModuleList() {
        return moduleList;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getTid() {
        return tid;
    }

    public String getUserId() {
        return userId;
    }

    public void setModuleList(List<ThreadModuleDto> moduleList) {
        this.moduleList = moduleList;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ThreadModuleReqDto{" +
                "tid=" + tid +
                ", moduleList=" + moduleList +
                ", userId='" + userId + '\'' +
                ", pkgName='" + pkgName + '\'' +
                '}';
    }
}
