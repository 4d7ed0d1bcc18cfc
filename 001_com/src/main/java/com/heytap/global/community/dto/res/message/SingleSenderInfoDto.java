/*
 * Describes one sender with an id, a nickname, an icon, a jump target and a list of game
 * achievements; AggregateSenderInfoDto bundles several of these.
 */
package com.heytap.global.community.dto.res.message;

import com.heytap.global.community.dto.res.GameAchvDto;
import com.heytap.global.community.dto.res.detail.JumpDto;

import io.protostuff.Tag;

import java.util.List;

public class SingleSenderInfoDto extends SenderInfoDto {
    /**
     * The achievement list is stored as passed, with no copy and no empty default, so callers must
     * handle null.
     */
    @Tag(105)
    private List<GameAchvDto> gameAchvList;
    /**
     * This jump target belongs to the single sender, while an AggregateSenderInfoDto has its own
     * jumpInfo under tag 102 for the whole group.
     */
    @Tag(104)
    private JumpDto jumpInfo;
    /**
     * The sender id is a String with no format or null check in this class.
     */
    @Tag(101)
    private String sender;
    @Tag(103)
    private String senderIcon;
    @Tag(102)
    private String senderNickName;

    public List<GameAchvDto> getGameAchvList() {
        return this.gameAchvList;
    }

    public JumpDto getJumpInfo() {
        return this.jumpInfo;
    }

    public String getSender() {
        return this.sender;
    }

    public String getSenderIcon() {
        return this.senderIcon;
    }

    public String getSenderNickName() {
        return this.senderNickName;
    }

    public void setGameAchvList(List<GameAchvDto> gameAchvList) {
        this.gameAchvList = gameAchvList;
    }

    public void setJumpInfo(JumpDto jumpInfo) {
        this.jumpInfo = jumpInfo;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderIcon(String senderIcon) {
        this.senderIcon = senderIcon;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }
}
