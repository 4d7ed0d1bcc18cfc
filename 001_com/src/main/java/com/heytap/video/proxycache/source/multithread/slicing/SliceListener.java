/*
 * Receives slice changes from a slicing strategy, each tagged as add, modify or remove.
 */
package com.heytap.video.proxycache.source.multithread.slicing;

public interface SliceListener {
    int ACTION_REMOVE = 3;
    int ACTION_ADD = 1;
    int ACTION_MODIFY = 2;

    void onAction(int action, SlicingInfo slicingInfo);
}
