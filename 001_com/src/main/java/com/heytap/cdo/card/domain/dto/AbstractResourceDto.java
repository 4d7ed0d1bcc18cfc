/*
 * Serializable base for resource DTOs: protostuff tags 998 and 999 carry a source type and an open
 * extension map that subclasses can reach directly.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.io.Serializable;
import java.util.Map;

public abstract class AbstractResourceDto implements Serializable {
    private static final long serialVersionUID = -672375069818962386L;
    @Tag(998)
    private int sourceType;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Tag(999)
    protected Map<String, Object> extend;
}
