/*
 * Bundles a list of required resources with two flags, showGuide and checkedAgreement, as
 * protostuff-tagged properties.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.ResourceDto;

import io.protostuff.Tag;

import java.util.List;

public class OpenGuideWrapDto {

    /**
     * Primitive booleans default to false, so a freshly built wrapper has neither flag set.
     */
    @Tag(103)
    private boolean checkedAgreement;

    @Tag(101)
    private List<ResourceDto> requires;

    @Tag(102)
    private boolean showGuide;

    public OpenGuideWrapDto() {
    }

    public List<ResourceDto> getRequires() {
        return this.requires;
    }

    public boolean isCheckedAgreement() {
        return this.checkedAgreement;
    }

    public boolean isShowGuide() {
        return this.showGuide;
    }

    public void setCheckedAgreement(boolean checkedAgreement) {
        this.checkedAgreement = checkedAgreement;
    }

    public void setRequires(List<ResourceDto> requires) {
        this.requires = requires;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    /**
     * Sets only requires, leaving both flags false until their setters run; the no-argument
     * constructor leaves requires null.
     */
    public OpenGuideWrapDto(List<ResourceDto> requires) {
        this.requires = requires;
    }
}
