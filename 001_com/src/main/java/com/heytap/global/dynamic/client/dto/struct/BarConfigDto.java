/*
 * Holds a module version, initialised to 0 explicitly, and an actStart/actEnd pair of longs that
 * default to 0; the accessors only read and write the fields and do not check their order.
 */
package com.heytap.global.dynamic.client.dto.struct;

import io.protostuff.Tag;

/**
 * 底部bar 模版
 */

public class BarConfigDto {

    @Tag(1)
    private int moduleVersion = 0;
    @Tag(2)
    private long actStart;
    @Tag(3)
    private long actEnd;

    public long getActEnd() {
        return actEnd;
    }

    public long getActStart() {
        return actStart;
    }

    public int getModuleVersion() {
        return moduleVersion;
    }

    public void setActEnd(long actEnd) {
        this.actEnd = actEnd;
    }

    public void setActStart(long actStart) {
        this.actStart = actStart;
    }

    public void setModuleVersion(int moduleVersion) {
        this.moduleVersion = moduleVersion;
    }
}
