/*
 * Holds a jump target as an id plus a type string; the no-argument constructor leaves the id at 0
 * and the type null.
 */
package com.heytap.global.message.domain.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JumpEntity {

    private long jumpId;

    private String jumpType;

    public JumpEntity(long jumpId, String jumpType) {
        this.jumpId = jumpId;
        this.jumpType = jumpType;
    }

    public JumpEntity() {
    }
}
