/*
 * Bundles one ThreadDto with a list of ContentTabDto entries, a DetailBaseDTO and a canManage flag
 * into a single protostuff message numbered 1 to 4. The accessors store and return references
 * without copying or null checks. toString prints only threadDto and contentTabDtoList, so
 * detailBaseDTO and canManage do not appear in its output.
 */
package com.heytap.global.community.dto.res;

import com.heytap.global.community.dto.res.detail.DetailBaseDTO;
import com.heytap.global.community.dto.res.tab.ContentTabDto;

import io.protostuff.Tag;

import java.util.List;

public class ThreadInstanceDto {

    @Tag(1)
    private ThreadDto threadDto;

    @Tag(2)
    private List<ContentTabDto> contentTabDtoList;

    @Tag(3)
    private DetailBaseDTO detailBaseDTO;

    /**
     * Defaults to false, so a response whose producer never calls setCanManage reports false.
     */
    @Tag(4)
    private boolean canManage;

    public List<ContentTabDto> getContentTabDtoList() {
        return contentTabDtoList;
    }

    public DetailBaseDTO getDetailBaseDTO() {
        return detailBaseDTO;
    }

    public ThreadDto getThreadDto() {
        return threadDto;
    }

    public boolean isCanManage() {
        return canManage;
    }

    public void setCanManage(boolean canManage) {
        this.canManage = canManage;
    }

    public void setContentTabDtoList(List<ContentTabDto> contentTabDtoList) {
        this.contentTabDtoList = contentTabDtoList;
    }

    public void setDetailBaseDTO(DetailBaseDTO detailBaseDTO) {
        this.detailBaseDTO = detailBaseDTO;
    }

    public void setThreadDto(ThreadDto threadDto) {
        this.threadDto = threadDto;
    }

    @Override
    public String toString() {
        return "ThreadInstanceDto{" +
                "threadDto=" + threadDto +
                ", contentTabDtoList=" + contentTabDtoList +
                '}';
    }
}
