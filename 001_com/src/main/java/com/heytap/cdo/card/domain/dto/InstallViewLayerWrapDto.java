/*
 * Pairs a ProductWrapDto with a ViewLayerWrapDto so both can be serialized as one object under
 * tags 1 and 2. It is a standalone class, not a CardDto, and holds whatever references the setters
 * receive. toString prints both parts through their own toString.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.card.domain.dto.point.ProductWrapDto;

import io.protostuff.Tag;

/**
 * 营销包装dto，包含首装的信息和对应的viewlayer信息
 */
public class InstallViewLayerWrapDto {

    @Tag(1)
    private ProductWrapDto productWrapDto;

    @Tag(2)
    private ViewLayerWrapDto viewLayerWrapDto;

    public ProductWrapDto getProductWrapDto() {
        return productWrapDto;
    }

    public ViewLayerWrapDto getViewLayerWrapDto() {
        return viewLayerWrapDto;
    }

    public void setProductWrapDto(ProductWrapDto productWrapDto) {
        this.productWrapDto = productWrapDto;
    }

    public void setViewLayerWrapDto(ViewLayerWrapDto viewLayerWrapDto) {
        this.viewLayerWrapDto = viewLayerWrapDto;
    }

    @Override
    public String toString() {
        return "InstallViewLayerWrapDto{" +
                "productWrapDto=" + productWrapDto +
                ", viewLayerWrapDto=" + viewLayerWrapDto +
                '}';
    }
}
