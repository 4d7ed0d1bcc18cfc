/*
 * Holds one int, open, as protostuff field 1; it is 0 until set.
 */
package com.heytap.global.community.dto.res;

import io.protostuff.Tag;

public class UserGameConfigDto {

    @Tag(1)
    private int open;

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
