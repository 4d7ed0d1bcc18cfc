package com.heytap.global.community.dto.res.toolBox;

/**
 * The kinds of tool box entries, by the type number the server sends in ToolBoxBaseDto.type.
 */
public enum ToolBoxEnum {
    TAG_THREAD(1),
    ACTIVITY(2),
    DEFAULT_HOME(3);

    private final int type;

    ToolBoxEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
