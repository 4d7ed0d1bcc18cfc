/*
 * Numbers the private-letter content layouts 1 to 4, from plain text up to text with picture and
 * link; getType gives the number, and no reverse lookup exists.
 */
package com.heytap.global.community.dto.enums;

public enum PrivateLetterDetailTypeEnum {
    TXT(1,"文本"),
    TXT_LINK(2,"文本+链接"),
    TXT_PIC(3,"文本+图片"),
    TXT_PIC_LINK(4,"文本+图片+链接");

    private int type;
    private String desc;

    PrivateLetterDetailTypeEnum(int type, String desc) {
        this.desc = desc;
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
