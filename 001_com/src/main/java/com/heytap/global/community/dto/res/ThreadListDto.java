/*
 * Wraps a list of ThreadDto items together with a package name, a user id and an isEnd marker, as
 * a protostuff message with tags 1 to 4. The accessors only store and return references, and
 * toString prints all four fields.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

import java.util.List;

public class ThreadListDto {

    @Tag(1)
    private String pkgName;
    @Tag(2)
    private List<ThreadDto> threadDtoList;
    /**
     * An int rather than a boolean, and nothing here limits its values. It is 0 unless setIsEnd is
     * called, and callers interpret the number themselves.
     */
    @Tag(3)
    private int isEnd;
    @Tag(4)
    private String userId;

    public int getIsEnd() {
        return isEnd;
    }

    public String getPkgName() {
        return pkgName;
    }

    public List<ThreadDto> getThreadDtoList() {
        return threadDtoList;
    }

    public String getUserId() {
        return userId;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setThreadDtoList(List<ThreadDto> threadDtoList) {
        this.threadDtoList = threadDtoList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ThreadListDto{" +
                "pkgName='" + pkgName + '\'' +
                ", threadDtoList=" + threadDtoList +
                ", isEnd=" + isEnd +
                ", userId='" + userId + '\'' +
                '}';
    }
}
