package com.heytap.global.community.dto.res;

import java.util.List;

import io.protostuff.Tag;

/**
 * The server's answer to a games form check: the types that it found for the packages asked, in
 * its own order.
 */
public class GamesFormResDto {

    @Tag(1)
    private List<String> type;

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }
}
