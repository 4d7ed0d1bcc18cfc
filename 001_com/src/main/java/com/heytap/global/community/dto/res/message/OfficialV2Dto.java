/*
 * Holds one official account entry: its id, type, name, icon, unread count and a list of its
 * messages. Unlike MessageDto it uses primitives for the scalar fields, so unset numbers read as 0
 * rather than null.
 */
package com.heytap.global.community.dto.res.message;

import io.protostuff.Tag;

import java.io.Serializable;
import java.util.List;

public class OfficialV2Dto implements Serializable {
    /**
     * A primitive long cannot be null, so an id of 0 cannot be told apart from an id that was
     * never set.
     */
    @Tag(1)
    private long id;
    /**
     * Declared as the base MessageDto, so the list can hold any of the message subclasses; it is
     * stored without copying and is null until set.
     */
    @Tag(6)
    private List<MessageDto> messageInfos;
    @Tag(3)
    private String officialIcon;
    @Tag(4)
    private String officialName;
    @Tag(2)
    private int officialType;
    /**
     * Nothing here ties this count to the size of messageInfos; it holds whatever the setter last
     * received, and 0 by default.
     */
    @Tag(5)
    private int unReadMsgNum;

    public long getId() {
        return this.id;
    }

    public List<MessageDto> getMessageInfos() {
        return this.messageInfos;
    }

    public String getOfficialIcon() {
        return this.officialIcon;
    }

    public String getOfficialName() {
        return this.officialName;
    }

    public int getOfficialType() {
        return this.officialType;
    }

    public int getUnReadMsgNum() {
        return this.unReadMsgNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessageInfos(List<MessageDto> messageInfos) {
        this.messageInfos = messageInfos;
    }

    public void setOfficialIcon(String officialIcon) {
        this.officialIcon = officialIcon;
    }

    public void setOfficialName(String officialName) {
        this.officialName = officialName;
    }

    public void setOfficialType(int officialType) {
        this.officialType = officialType;
    }

    public void setUnReadMsgNum(int unReadMsgNum) {
        this.unReadMsgNum = unReadMsgNum;
    }
}
