/*
 * Holds one article item of a beautify-app list, serialized with protostuff on top of the common
 * ResourceDto fields. It is a plain bean: each field has a matching getter and setter with no
 * logic, and instances are collected by BeautyAppInfoListDto.
 */
package com.heytap.cdo.card.domain.dto.beautyapp;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

/**
 * @description: 美化列表页列表item的dto
 */
public class BeautyAppInfoDto extends ResourceDto {

    /**
     * Tags 101 to 108 mark the wire positions of these fields; keep them stable so older
     * serialized items still map to the right fields.
     */
    @Tag(101)
    private long articleId;

    @Tag(102)
    private String publishTime;

    @Tag(103)
    private String title;

    @Tag(104)
    private String summary;

    /**
     * A primitive int, so an item whose fitType was never set reads as 0.
     */
    @Tag(105)
    private int fitType;

    /**
     * Two separate texts for a fit error: one for a detail view and one for a dialog, set
     * independently of fitType.
     */
    @Tag(106)
    private String fitErrorDetailDescription;

    @Tag(107)
    private String fitErrorDialogDescription;

    @Tag(108)
    private String fsUrl;

    public long getArticleId() {
        return articleId;
    }

    public String getFitErrorDetailDescription() {
        return fitErrorDetailDescription;
    }

    public String getFitErrorDialogDescription() {
        return fitErrorDialogDescription;
    }

    public int getFitType() {
        return fitType;
    }

    public String getFsUrl() {
        return fsUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setFitErrorDetailDescription(String fitErrorDetailDescription) {
        this.fitErrorDetailDescription = fitErrorDetailDescription;
    }

    public void setFitErrorDialogDescription(String fitErrorDialogDescription) {
        this.fitErrorDialogDescription = fitErrorDialogDescription;
    }

    public void setFitType(int fitType) {
        this.fitType = fitType;
    }

    public void setFsUrl(String fsUrl) {
        this.fsUrl = fsUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
