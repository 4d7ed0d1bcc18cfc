/*
 * Stats holder with a page key, a string stat map and an object ext map. type and stage have no
 * fields of their own and live in ext under the ExtKey names as boxed Integers; the map is created
 * on the first set.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.HashMap;
import java.util.Map;

/**
 对应stats 对象
 */
public class BaseStatsDto {
    @Tag(1)
    private long pageKey;
    @Tag(2)
    private Map<String, String> stat;
    @Tag(3)
    private Map<String, Object> ext;

    public Map<String, Object> getExt() {
        return ext;
    }

    public long getPageKey() {
        return pageKey;
    }

    /**
     * Casts the stored value to int, so it must be an Integer; another type such as Long throws
     * ClassCastException, and a missing map or key gives 0.
     */
    public int getStage() {
        if (ext == null) {
            return 0;
        }
        Object stage = ext.get(ExtKey.STAGE);
        return stage != null ? (int) stage : 0;
    }

    public Map<String, String> getStat() {
        return stat;
    }

    /**
     * Same rules as getStage: setType(2) followed by getType() gives 2, and absence gives 0.
     */
    public int getType() {
        if (ext == null) {
            return 0;
        }
        Object type = ext.get(ExtKey.TYPE);
        return type != null ? (int) type : 0;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public void setPageKey(long lPageId) {
        this.pageKey = lPageId;
    }

    public void setStage(int iStage) {
        if (ext == null) {
            ext = new HashMap<String, Object>();
        }
        ext.put(ExtKey.STAGE, iStage);
    }

    public void setStat(Map<String, String> mapStat) {
        this.stat = mapStat;
    }

    public void setType(int iType) {
        if (ext == null) {
            ext = new HashMap<String, Object>();
        }
        ext.put(ExtKey.TYPE, iType);
    }

    @Override
    public String toString() {
        return "BaseStatsDto{"
                + "pageKey="
                + pageKey
                + ", stat="
                + stat
                + ", ext="
                + ext
                + '}';
    }

    /**
     * Key names shared by the getters and setters; renaming one hides values already stored under
     * the old name.
     */
    interface ExtKey {
        String TYPE = "type";
        String STAGE = "stage";
    }
}
