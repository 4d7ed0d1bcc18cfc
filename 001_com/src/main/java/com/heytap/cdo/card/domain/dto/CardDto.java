package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import java.util.Map;
import java.util.Objects;

/**
 * Base of the card payloads; the subclasses keep tags from 101 up. It is abstract, so a list of
 * cards keeps each card's own class on the wire.
 */
public abstract class CardDto {
    @Tag(1)
    private int key;

    @Tag(2)
    private int code;

    @Tag(3)
    private Map<String, Object> ext;

    @Tag(4)
    private String actionParam;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public String getActionParam() {
        return actionParam;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CardDto;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CardDto)) return false;
        CardDto other = (CardDto) o;
        return other.canEqual(this) && key == other.key && code == other.code && Objects.equals(ext, other.ext)
                && Objects.equals(actionParam, other.actionParam);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, code, ext, actionParam);
    }

    @Override
    public String toString() {
        return "CardDto{key=" + key + ", code=" + code + ", ext=" + ext + ", actionParam=" + actionParam + '}';
    }
}
