/*
 * Wraps one page of results: status, msg and code describe the outcome, data holds the items,
 * isEnd marks the last page, pageIndex and pageIndexForward hold page positions, and pageHead
 * carries an optional header of type S. The data constructors chain to the ResponseCodeEnum
 * constructor, so a success response copies status, msg and code from ResponseCodeEnum.SUCCESS
 * before it sets the data fields.
 */
package com.heytap.global.community.dto.res;

import com.heytap.global.community.dto.enums.ResponseCodeEnum;

import io.protostuff.Tag;

import java.util.List;

/**
 * Description of this class 分页返回类
 **/
public class PageResponseDto<T, S> {

    public PageResponseDto() {
    }

    @Tag(value = 1)
    private int status;

    @Tag(value = 2)
    private String msg;

    @Tag(value = 3)
    private List<T> data;

    /**
     * 是否到列表结尾
     */
    @Tag(value = 4)
    private boolean isEnd;

    @Tag(value = 5)
    private int pageIndex;

    /**
     * Tag 8 is declared before tag 6, but protostuff uses the numbers, not declaration order, so
     * the wire layout is unaffected.
     */
    @Tag(value = 8)
    private int pageIndexForward;

    /**
     * 分页列表头部信息
     */
    @Tag(value = 6)
    private S pageHead;

    @Tag(value = 7)
    private int code;

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public S getPageHead() {
        return pageHead;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageIndexForward() {
        return pageIndexForward;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The flag is exposed as isEnd and setEnd, so bean-based mappers see a property named end,
     * while protostuff uses the field and tag 4.
     */
    public boolean isEnd() {
        return isEnd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageHead(S pageHead) {
        this.pageHead = pageHead;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageIndexForward(int pageIndexForward) {
        this.pageIndexForward = pageIndexForward;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PageResponseDto{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", isEnd=" + isEnd +
                ", pageIndex=" + pageIndex +
                ", pageHead=" + pageHead +
                ", code=" + code +
                ", pageIndexForward=" + pageIndexForward +
                '}';
    }

    /**
     * Leaves code at 0, data and pageHead null, isEnd false and both page indexes at 0.
     */
    public PageResponseDto(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public PageResponseDto(ResponseCodeEnum rce) {
        this.status = rce.getStatus();
        this.msg = rce.getMsg();
        this.code = rce.getCode();
    }

    /**
     * pageIndex and pageIndexForward stay 0 and pageHead stays null, so callers set them
     * afterwards if the response needs them.
     */
    public PageResponseDto(List<T> data, boolean isEnd) {
        this(ResponseCodeEnum.SUCCESS);
        this.data = data;
        this.isEnd = isEnd;
    }

    public PageResponseDto(List<T> data, boolean isEnd, S pageHead) {
        this(ResponseCodeEnum.SUCCESS);
        this.data = data;
        this.isEnd = isEnd;
        this.pageHead = pageHead;
    }

}
