package com.heytap.global.community.dto.res.userspace;

import io.protostuff.Tag;

import java.util.List;

/**
 * One page of a user's actions (moments).
 */
public class UserActionListDto {

    @Tag(1)
    private List<UserActionDto> userActionDtoList;

    /**
     * 0 while more pages follow, as in CollectDto.
     */
    @Tag(2)
    private int isEnd;

    public List<UserActionDto> getUserActionDtoList() {
        return userActionDtoList;
    }

    public void setUserActionDtoList(List<UserActionDto> userActionDtoList) {
        this.userActionDtoList = userActionDtoList;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }
}
