package com.heytap.global.games.search.dto.res;

/**
 * An item of a search result; each kind of item tells its type.
 */
public abstract class SearchItemDto {
    public abstract Integer getType();
}
