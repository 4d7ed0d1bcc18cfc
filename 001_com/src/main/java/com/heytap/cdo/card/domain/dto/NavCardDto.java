/*
 * Holds banner lists and a notice, and keeps two display flags, displayMode and narrow, as entries
 * in the inherited ext map rather than as fields. Setters create that map on first use and getters
 * fall back to defaults when the map or entry is absent, so replacing ext through setExt drops
 * both flags.
 */
package com.heytap.cdo.card.domain.dto;

import com.google.common.collect.Maps;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

public class NavCardDto extends CardDto {

    @Tag(101)
    private List<BannerDto> banners;

    @Tag(102)
    private List<BannerDto> items;

    @Tag(103)
    private BannerDto notice;

    public List<BannerDto> getBanners() {
        return this.banners;
    }

    /**
     * Returns 0 when ext or its displayMode entry is null; a non-Integer value under that key
     * makes the cast throw ClassCastException.
     */
    public int getDisplayMode() {
        Map<String, Object> ext = getExt();
        return (ext == null || ext.get("displayMode") == null) ? 0 : ((Integer) ext.get("displayMode")).intValue();
    }

    public List<BannerDto> getItems() {
        return this.items;
    }

    public BannerDto getNotice() {
        return this.notice;
    }

    /**
     * Unlike getDisplayMode, tolerates a wrong type: a non-Boolean value yields false, as do a
     * null map and a missing key.
     */
    public boolean isNarrow() {
        Object narrow;
        Map<String, Object> ext = getExt();
        if (ext == null || (narrow = ext.get("narrow")) == null || !(narrow instanceof Boolean)) {
            return false;
        }
        return ((Boolean) narrow).booleanValue();
    }

    public void setBanners(List<BannerDto> banners) {
        this.banners = banners;
    }

    public void setDisplayMode(int displayMode) {
        Map<String, Object> hashMap;
        Map<String, Object> ext = getExt();
        // Creates and installs a new map when none exists so the flag has somewhere to live; an
        // existing map is written into directly.
        if (ext == null) {
            hashMap = Maps.newHashMap();
            setExt(hashMap);
        } else {
            hashMap = ext;
        }
        hashMap.put("displayMode", Integer.valueOf(displayMode));
    }

    public void setItems(List<BannerDto> items) {
        this.items = items;
    }

    public void setNarrow(boolean narrow) {
        Map<String, Object> hashMap;
        Map<String, Object> ext = getExt();
        if (ext == null) {
            hashMap = Maps.newHashMap();
            setExt(hashMap);
        } else {
            hashMap = ext;
        }
        hashMap.put("narrow", Boolean.valueOf(narrow));
    }

    public void setNotice(BannerDto bannerDto) {
        this.notice = bannerDto;
    }
}
