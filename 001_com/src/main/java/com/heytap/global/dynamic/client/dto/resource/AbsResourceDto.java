/*
 * Base for resource payloads: each subclass passes its ResourceTypeEnum to the constructor, and
 * only that constant's byte code is kept in the tagged type field.
 */
package com.heytap.global.dynamic.client.dto.resource;

import com.heytap.global.dynamic.client.dto.enums.ResourceTypeEnum;

import io.protostuff.Tag;

/**
 * 资源数据
 */
public abstract class AbsResourceDto {

    /**
     * 资源类型
     * @see com.heytap.global.dynamic.client.dto.enums.ResourceTypeEnum
     */
    @Tag(1)
    protected byte type;

    public AbsResourceDto(ResourceTypeEnum type){
        this.type = type.getType();
    }

    public byte getSourceType() {
        return type;
    }

    /**
     * Any byte is accepted, including codes that match no enum constant.
     */
    public void setSourceType(byte sourceType) {
        this.type = sourceType;
    }
}
