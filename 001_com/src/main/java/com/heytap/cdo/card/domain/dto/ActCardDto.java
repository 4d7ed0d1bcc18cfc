/*
 * Card DTO wrapping a single ActDto under protostuff tag 101; its toString prints only that field
 * and does not call super.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

/**
 protobuff数据类
 */
public class ActCardDto extends CardDto {
    @Tag(101)
    private ActDto act;

    public ActDto getAct() {
        return act;
    }

    public void setAct(ActDto act) {
        this.act = act;
    }

    @Override
    public String toString() {
        return "ActCardDto{" +
                "act=" + act +
                '}';
    }
}
