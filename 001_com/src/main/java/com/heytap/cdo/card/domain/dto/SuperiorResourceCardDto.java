/*
 * A card that wraps one SuperiorResourceDto with text, label fields, a list of card images, and
 * separate background and foreground banners, tagged 101 to 110. Lombok adds only getters and
 * setters, with no equals, hashCode or toString override.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.card.domain.dto.superior.SuperiorResourceDto;

import io.protostuff.Tag;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SuperiorResourceCardDto extends CardDto {

    @Tag(101)
    private SuperiorResourceDto resourceDto;
    @Tag(102)
    private String title;
    @Tag(103)
    private String desc;
    @Tag(104)
    private String labelName;
    @Tag(105)
    private String labelImg;
    @Tag(106)
    private List<BannerDto> cardImgs;
    @Tag(107)
    private BannerDto bgBanner;
    @Tag(108)
    private BannerDto fgBanner;
    @Tag(109)
    private int labelType;
    @Tag(110)
    private String barColor;

}
