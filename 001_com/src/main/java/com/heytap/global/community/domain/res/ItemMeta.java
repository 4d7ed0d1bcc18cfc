/*
 * Bundles an item's type byte, content id and source key under protostuff tags 1 to 3. It can be
 * built empty and filled by setters, or filled in one step through the three-argument constructor.
 */
package com.heytap.global.community.domain.res;

import io.protostuff.Tag;

/**
 * Description: Track item metadata
 *
 */
public class ItemMeta {
    /**
     * Item type
     */
    @Tag(value = 1)
    private byte type;

    /**
     * Content id
     */
    @Tag(value = 2)
    private long id;

    /**
     * Source information key
     */
    @Tag(value = 3)
    private String srcKey;

    /**
     * Leaves type and id at 0 and srcKey null.
     */
    public ItemMeta() {
    }

    public long getId() {
        return id;
    }

    public String getSrcKey() {
        return srcKey;
    }

    public byte getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSrcKey(String srcKey) {
        this.srcKey = srcKey;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public ItemMeta(byte type, long id, String srcKey) {
        this.type = type;
        this.id = id;
        this.srcKey = srcKey;
    }
}
