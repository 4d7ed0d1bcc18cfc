/*
 * Adds a banner, a list of option strings and a map from string keys to AppListCardDto results to
 * CardDto.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

public class OptionsCardDto extends CardDto {

    @Tag(101)
    private BannerDto banner;

    /**
     * Nothing here ties the map's keys to the entries of options, so any match between them is up
     * to whoever fills both.
     */
    @Tag(103)
    private Map<String, AppListCardDto> optionResultMap;

    @Tag(102)
    private List<String> options;

    public BannerDto getBanner() {
        return this.banner;
    }

    public Map<String, AppListCardDto> getOptionResultMap() {
        return this.optionResultMap;
    }

    public List<String> getOptions() {
        return this.options;
    }

    public void setBanner(BannerDto bannerDto) {
        this.banner = bannerDto;
    }

    public void setOptionResultMap(Map<String, AppListCardDto> optionResultMap) {
        this.optionResultMap = optionResultMap;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    /**
     * Prints only its own three fields, not inherited CardDto state.
     */
    @Override
    public String toString() {
        return "OptionsCardDto{banner=" + this.banner + ", options=" + this.options
                + ", optionResultMap=" + this.optionResultMap + "}";
    }
}
