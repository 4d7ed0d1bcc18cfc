package com.heytap.global.community.dto.res;

import com.heytap.global.community.dto.res.detail.DetailBaseDTO;
import com.heytap.global.community.dto.res.tab.ContentTabDto;

import io.protostuff.y0_2;

import java.util.List;

/**
 * This class wraps one thread together with its content tabs and detail block for a single
 * response.
 */
public class ThreadInstanceDto {

    @y0_2(1)
    private ThreadDto threadDto;

    @y0_2(2)
    private List<ContentTabDto> contentTabDtoList;

    @y0_2(3)
    private DetailBaseDTO detailBaseDTO;

    @y0_2(4)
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
        // detailBaseDTO and canManage are left out of this string.
        return "ThreadInstanceDto{" +
                "threadDto=" + threadDto +
                ", contentTabDtoList=" + contentTabDtoList +
                '}';
    }
}
