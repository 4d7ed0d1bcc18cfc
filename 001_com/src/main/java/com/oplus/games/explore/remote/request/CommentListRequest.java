/*
 * Describes a GET request for one page of a thread's comments. The constructor stores the thread
 * id, sort value, start index and page size as given, and the URL comes from ExploreUrls.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class CommentListRequest extends GetRequest {

    long tid;
    int sort;
    int start;
    int size;

    public CommentListRequest(long threadId, int sort, int startIndex, int pageSize) {
        this.tid = threadId;
        this.sort = sort;
        this.start = startIndex;
        this.size = pageSize;
    }

    @Override
    public Class<?> getResultDtoClass() {
        // Callers receive the reply as a PageResponseDto, which carries paging data rather than a
        // single item.
        return PageResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityCommentPageUrl();
    }
}
