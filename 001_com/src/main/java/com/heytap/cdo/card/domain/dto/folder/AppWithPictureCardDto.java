/*
 * Extends CardDto with a ResourceDto, a list of FiveFigureDto entries, a video URL with its width
 * and height, and an appContextPath, all serialized by protostuff. Getters and setters store and
 * return references as given, so a caller that mutates the returned list changes this card's list
 * too. toString nests the toString of the resource and of each list element, and prints null for
 * any reference never set.
 */
package com.heytap.cdo.card.domain.dto.folder;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;

public class AppWithPictureCardDto extends CardDto {

    /**
     * Protostuff numbers inherited CardDto fields in the same space as these, so tags 101 to 106
     * must not coincide with any tag the parent declares, or the two fields clash in the
     * serialized form.
     */
    @Tag(101)
    private ResourceDto resourceDto;

    @Tag(102)
    private List<FiveFigureDto> fiveFigures;

    @Tag(103)
    private String videoUrl;

    /**
     * videoWidth and videoHeight are primitive ints, so when never set they read as 0, the same as
     * an explicit 0, and toString prints 0.
     */
    @Tag(104)
    private int videoWidth;

    @Tag(105)
    private int videoHeight;

    @Tag(106)
    private String appContextPath;

    public String getAppContextPath() {
        return this.appContextPath;
    }

    public List<FiveFigureDto> getFiveFigures() {
        return this.fiveFigures;
    }

    public ResourceDto getResourceDto() {
        return this.resourceDto;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public void setAppContextPath(String appContextPath) {
        this.appContextPath = appContextPath;
    }

    public void setFiveFigures(List<FiveFigureDto> fiveFigures) {
        this.fiveFigures = fiveFigures;
    }

    public void setResourceDto(ResourceDto resourceDto) {
        this.resourceDto = resourceDto;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AppWithPictureCardDto{resourceDto=");
        sb.append(this.resourceDto);
        sb.append(", fiveFigures=");
        sb.append(this.fiveFigures);
        sb.append(", videoUrl='");
        sb.append(this.videoUrl);
        sb.append('\'');
        sb.append(", videoWidth=");
        sb.append(this.videoWidth);
        sb.append(", videoHeight=");
        sb.append(this.videoHeight);
        sb.append(", appContextPath='");
        sb.append(this.appContextPath);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
