/*
 * Wraps a list of BeautyAppInfoDto items as a single protostuff message so a whole list page can
 * be sent at once.
 */
package com.heytap.cdo.card.domain.dto.beautyapp;

import io.protostuff.Tag;

import java.util.List;

public class BeautyAppInfoListDto {

    /**
     * May be null when never set; callers should check before iterating.
     */
    @Tag(1)
    private List<BeautyAppInfoDto> beautyAppInfoDtoList;

    public List<BeautyAppInfoDto> getBeautyAppInfoDtoList() {
        return beautyAppInfoDtoList;
    }

    public void setBeautyAppInfoDtoList(List<BeautyAppInfoDto> beautyAppInfoDtoList) {
        this.beautyAppInfoDtoList = beautyAppInfoDtoList;
    }

    @Override
    public String toString() {
        return "BeautyAppInfoListDto{" + "beautyAppInfoDtoList=" + beautyAppInfoDtoList + '}';
    }
}
