/*
 * Extends CardDto with three BannerDto slots, landScape, portrait and icon, plus an ActivityDto,
 * each stored and returned by reference through its getter and setter. Any slot may be left null;
 * toString then prints null for it, and otherwise nests that slot's own toString.
 */
package com.heytap.cdo.card.domain.dto.games;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.games.resource.ActivityDto;
import com.heytap.cdo.card.domain.dto.games.resource.BannerDto;

import io.protostuff.Tag;

public class ImageIconCardDto extends CardDto {

    /**
     * The three BannerDto fields share one type and differ only by tag, 101 to 103, so swapping
     * two tags would silently swap the images in serialized data.
     */
    @Tag(101)
    private BannerDto landScape;

    @Tag(102)
    private BannerDto portrait;

    @Tag(103)
    private BannerDto icon;

    @Tag(104)
    private ActivityDto activityDto;

    public ActivityDto getActivityDto() {
        return this.activityDto;
    }

    public BannerDto getIcon() {
        return this.icon;
    }

    public BannerDto getLandScape() {
        return this.landScape;
    }

    public BannerDto getPortrait() {
        return this.portrait;
    }

    public void setActivityDto(ActivityDto activityDto) {
        this.activityDto = activityDto;
    }

    public void setIcon(BannerDto icon) {
        this.icon = icon;
    }

    public void setLandScape(BannerDto landScape) {
        this.landScape = landScape;
    }

    public void setPortrait(BannerDto portrait) {
        this.portrait = portrait;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ImageIconCardDto{landScape=");
        sb.append(this.landScape);
        sb.append(", portrait=");
        sb.append(this.portrait);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", activityDto=");
        sb.append(this.activityDto);
        sb.append('}');
        return sb.toString();
    }
}
