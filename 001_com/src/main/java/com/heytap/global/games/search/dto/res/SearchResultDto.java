package com.heytap.global.games.search.dto.res;

import io.protostuff.Tag;

import java.util.List;

/**
 * One page of search output: the item list, the keyword and its split words, the request id, the
 * source key, the start offset, the total count and an end flag. All fields are plain
 * protostuff-tagged values filled through setters; nothing here computes them or checks that
 * start, total and end agree.
 */
public class SearchResultDto {
    @Tag(8)
    private String keyword;
    /**
     * Elements are declared as SearchItemDto, so one list may mix subtypes such as GameItemDto,
     * each reporting its kind through getType.
     */
    @Tag(1)
    private List<SearchItemDto> searchItemDtos;
    @Tag(5)
    private String reqId;
    /**
     * The boolean accessor is isEnd, not getEnd.
     */
    @Tag(2)
    private boolean end;
    @Tag(3)
    private List<String> splitWords;
    @Tag(4)
    private String srcKey;
    @Tag(7)
    private int start;
    @Tag(6)
    private int total;

    public String getKeyword() {
        return this.keyword;
    }

    public String getReqId() {
        return this.reqId;
    }

    public List<SearchItemDto> getSearchItemDtos() {
        return this.searchItemDtos;
    }

    public List<String> getSplitWords() {
        return this.splitWords;
    }

    public String getSrcKey() {
        return this.srcKey;
    }

    public int getStart() {
        return this.start;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isEnd() {
        return this.end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setSearchItemDtos(List<SearchItemDto> searchItemDtos) {
        this.searchItemDtos = searchItemDtos;
    }

    public void setSplitWords(List<String> splitWords) {
        this.splitWords = splitWords;
    }

    public void setSrcKey(String srcKey) {
        this.srcKey = srcKey;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
