/*
 * Tracks paging state for loading a layered view: the last ViewLayerWrapDto, the next offset, a
 * request id and the load status.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.cdo.card.domain.dto.ViewLayerWrapDto;

public class ViewLayerState {
    public enum LoadStatus {
        OK,
        NO_MORE,
        ERROR
    }

    /**
     * 下一次加载的偏移量
     */
    private int nextOffset;

    /*
    * 加载的layer数据
     */
    private ViewLayerWrapDto layoutCard;

    private String reqId;

    /**
     * 加载状态
     */
    private LoadStatus status;

    public int getNextOffset() {
        return nextOffset;
    }

    public ViewLayerWrapDto getLayoutCard() {
        return layoutCard;
    }

    public String getReqId() {
        return reqId;
    }

    public LoadStatus getStatus() {
        return status;
    }

    /**
     * The card is always replaced, but nextOffset only advances when the new card is non-null. For
     * example, start 20 and size 10 give 30, while a null card keeps the old offset.
     */
    public void updateLayout(ViewLayerWrapDto layoutCardDto, int start, int size) {
        this.layoutCard = layoutCardDto;
        if (layoutCardDto != null) {
            this.nextOffset = start + size;
        }
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setStatus(LoadStatus status) {
        this.status = status;
    }
}
