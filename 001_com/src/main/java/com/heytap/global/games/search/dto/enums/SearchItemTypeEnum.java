package com.heytap.global.games.search.dto.enums;

/**
 * Kinds of search result items.
 */
public enum SearchItemTypeEnum {
    GAME(1);

    private final Integer type;

    SearchItemTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
