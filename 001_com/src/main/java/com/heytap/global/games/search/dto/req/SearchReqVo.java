/*
 * Mutable request holder for a search call: keyword, paging start and size, a request id, an nw
 * value and a source key, each read and written through plain getters and setters that check
 * nothing.
 */
package com.heytap.global.games.search.dto.req;

public class SearchReqVo {
    private String keyword;
    private int nw;
    private String reqId;
    private int size;
    /**
     * Starts as GSR0 on every new instance and keeps that value unless setSrcKey replaces it, even
     * with null.
     */
    private String srcKey = "GSR0";
    private int start;

    public String getKeyword() {
        return this.keyword;
    }

    public int getNw() {
        return this.nw;
    }

    public String getReqId() {
        return this.reqId;
    }

    public int getSize() {
        return this.size;
    }

    public String getSrcKey() {
        return this.srcKey;
    }

    public int getStart() {
        return this.start;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setNw(int nw) {
        this.nw = nw;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSrcKey(String srcKey) {
        this.srcKey = srcKey;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
