/*
 * Carries a praise result as five protostuff-tagged fields, masterId, upNum and downNum counts,
 * attitude and code, read and written through plain getters and setters with no validation;
 * toString renders every field in declaration order.
 */
package com.heytap.cdo.card.domain.dto.concern;

import io.protostuff.Tag;

public class PraiseResponseDto {

    /**
     * Tag numbers 1 to 5 are the field numbers protostuff writes on the wire, so renumbering one
     * breaks reading data written with the old numbers.
     */
    @Tag(1)
    private long masterId;

    @Tag(2)
    private long upNum;

    @Tag(3)
    private long downNum;

    @Tag(4)
    private int attitude;

    @Tag(5)
    private int code;

    public int getAttitude() {
        return this.attitude;
    }

    public int getCode() {
        return this.code;
    }

    public long getDownNum() {
        return this.downNum;
    }

    public long getMasterId() {
        return this.masterId;
    }

    public long getUpNum() {
        return this.upNum;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDownNum(long downNum) {
        this.downNum = downNum;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public void setUpNum(long upNum) {
        this.upNum = upNum;
    }

    @Override
    public String toString() {
        // An instance with nothing set prints zeros, e.g. PraiseResponseDto{masterId=0, upNum=0,
        // downNum=0, attitude=0, code=0}.
        StringBuilder sb = new StringBuilder("PraiseResponseDto{masterId=");
        sb.append(this.masterId);
        sb.append(", upNum=");
        sb.append(this.upNum);
        sb.append(", downNum=");
        sb.append(this.downNum);
        sb.append(", attitude=");
        sb.append(this.attitude);
        sb.append(", code=");
        return sb.append(this.code).append('}').toString();
    }
}
