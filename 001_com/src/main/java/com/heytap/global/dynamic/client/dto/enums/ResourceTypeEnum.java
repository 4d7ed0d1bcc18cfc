/*
 * Maps resource kinds to byte codes running from -1 for UNKNOWN up to 6.
 */
package com.heytap.global.dynamic.client.dto.enums;

/**
 * 资源类型
 */
public enum  ResourceTypeEnum {
    UNKNOWN((byte)-1),
    IMAGE((byte)0),
    VIDEO((byte)1),
    TEXT((byte)2),
    THREAD((byte)3),
    FORUM((byte)4),
    APK((byte)5),
    USER((byte)6);
    private byte type;

    ResourceTypeEnum(byte type){
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /**
     * Scans values() in order and returns the first constant whose code equals type, e.g. 3 gives
     * THREAD and 9 gives UNKNOWN; the receiver constant plays no part in the result.
     */
    public ResourceTypeEnum typeOf(byte type){
        for(ResourceTypeEnum rte:ResourceTypeEnum.values()){
            if(rte.getType() == type){
                return rte;
            }
        }
        return ResourceTypeEnum.UNKNOWN;
    }
}
