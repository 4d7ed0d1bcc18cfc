/*
 * Holds a list of gifts and one resource on top of BaseStatsDto state, with value equality written
 * by hand. equals and hashCode both read through the getters and fold in the superclass, so they
 * must change together to keep equal objects hashing alike.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.heytap.cdo.common.domain.dto.welfare.BaseGiftDto;

import io.protostuff.Tag;

import java.util.List;

public class MoreGiftDto extends BaseStatsDto {

    /**
     * Protostuff encodes fields by tag number, so 101 and 102 must not change, while declaration
     * order is free.
     */
    @Tag(101)
    private List<? extends BaseGiftDto> gifts;

    @Tag(102)
    private ResourceDto resource;

    /**
     * Checked on the other object inside equals, so a subclass that overrides it can refuse
     * equality in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MoreGiftDto;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MoreGiftDto)) {
            return false;
        }
        MoreGiftDto moreGiftDto = (MoreGiftDto) obj;
        if (moreGiftDto.canEqual(this) && super.equals(obj)) {
            List<? extends BaseGiftDto> gifts = getGifts();
            List<? extends BaseGiftDto> otherGifts = moreGiftDto.getGifts();
            // Two null lists match and one null does not; otherwise List.equals compares elements
            // in order.
            if (gifts != null ? !gifts.equals(otherGifts) : otherGifts != null) {
                return false;
            }
            ResourceDto resource = getResource();
            ResourceDto otherResource = moreGiftDto.getResource();
            if (resource == null) {
                if (otherResource == null) {
                    return true;
                }
            } else if (resource.equals(otherResource)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public List<? extends BaseGiftDto> getGifts() {
        return this.gifts;
    }

    public ResourceDto getResource() {
        return this.resource;
    }

    @Override
    public int hashCode() {
        // Null fields count as 43; with super.hashCode() at 0 and both fields null: (0+59)*59+43 =
        // 3524, then 3524*59+43 = 207959.
        int hashCode = super.hashCode() + 59;
        List<? extends BaseGiftDto> gifts = getGifts();
        int hashCode2 = (hashCode * 59) + (gifts == null ? 43 : gifts.hashCode());
        ResourceDto resource = getResource();
        return (hashCode2 * 59) + (resource != null ? resource.hashCode() : 43);
    }

    public void setGifts(List<? extends BaseGiftDto> gifts) {
        this.gifts = gifts;
    }

    public void setResource(ResourceDto resourceDto) {
        this.resource = resourceDto;
    }

    @Override
    public String toString() {
        return "MoreGiftDto(gifts=" + getGifts() + ", resource=" + getResource() + ")";
    }
}
