/*
 * Describes a GET for a page of leaf comments under a thread. It holds the thread id, comment id,
 * start offset and page size, and expects a PageResponseDto from the comment-page-leaf endpoint.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class CommentPageRequest extends GetRequest{

    long tid, cid;
    int start, size;

    public CommentPageRequest(long tid, long cid, int start, int size) {
        this.tid = tid;
        this.cid = cid;
        this.start = start;
        this.size = size;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return PageResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityCommentPageLeafUrl();
    }
}
