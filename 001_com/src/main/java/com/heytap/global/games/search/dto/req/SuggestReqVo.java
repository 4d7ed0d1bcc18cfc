/*
 * Request holder with the same fields as the search request, plus validation annotations on
 * keyword and source key. The setters themselves check nothing; the annotations take effect only
 * when a validator reads them.
 */
package com.heytap.global.games.search.dto.req;

import validation.Length;
import validation.Required;

public class SuggestReqVo {
    /**
     * The keyword length must lie between 1 and 128, so an empty keyword fails the check.
     */
    @Length(max = 128, min = 1)
    private String keyword;
    private int nw;
    private String reqId;
    private int size;
    /**
     * Marked required, and the GSR0 default keeps it non-null from construction unless setSrcKey
     * clears it.
     */
    @Required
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
