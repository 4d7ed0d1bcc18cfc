/*
 * Maps four named icon styles to fixed integer codes 0 to 3, read back through getType.
 */
package com.heytap.cdo.card.domain.dto.games.common;

public enum IconType {
    EMPTY(0),
    DEFAULT_YELLOW_TIP(1),
    TOP_YELLOW_STRIPE(2),
    ACTIVITY_ICON(3);
    
    private int type;

    IconType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
