/*
 * Fetches one page of level items for a user id string through CommunityLevelListRequest and
 * returns the paged reply. It notifies 200 on return or 500 with the BaseDALException.
 */
package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.heytap.global.community.dto.res.achievement.ForumLevelDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.CommunityLevelListRequest;

import log.Logger;

public class CommunityLevelListTransaction extends RequestTransaction<PageResponseDto<ForumLevelDto, Object>> {


    public CommunityLevelListTransaction(String userId, int startIndex, int pageSize) {
        this.userId = userId;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    /**
     * Passed as a string, unchanged; a null or empty value is not checked here.
     */
    String userId;
    int startIndex;
    int pageSize;

    @Override
    protected PageResponseDto<ForumLevelDto, Object> onTask() {

        PageResponseDto<ForumLevelDto, Object> pageCommunityLevelItemDto = null;

        try {
            // Start and size are forwarded as given, so a start of 0 and a size of 20 ask for the
            // first twenty items.
            pageCommunityLevelItemDto = request4(new CommunityLevelListRequest(userId,startIndex,pageSize));
            notifySuccess(pageCommunityLevelItemDto, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        // The log line uses its own tag, not the class name, so search logs by that tag.
        if (null != pageCommunityLevelItemDto) {
            Logger.d("CommunityLevelListDTransaction", "onTask code:" + pageCommunityLevelItemDto.getCode() + " msg:" + pageCommunityLevelItemDto.getMsg());
        }
        return pageCommunityLevelItemDto;
    }

}
