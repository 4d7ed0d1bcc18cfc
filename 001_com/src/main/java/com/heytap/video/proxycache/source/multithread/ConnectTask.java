/*
 * Runs the first request for a url and records the reply in the request's RealRequestInfo, which
 * later slice downloads reuse. A ConditionVariable is closed when the task starts and opened on
 * response, error or finish. getRequestInfo therefore waits for the outcome, up to ten seconds.
 * After a response the slicer, if there is one, is told the content length so it can plan the
 * slices.
 */
package com.heytap.video.proxycache.source.multithread;

import annotation.Nullable;

import android.os.ConditionVariable;

import cache.registry.KeyRegistry;

import com.heytap.video.proxycache.net.HttpConnector;
import com.heytap.video.proxycache.net.HttpConnector.HttpConnection;
import com.heytap.video.proxycache.source.RealRequestInfo;
import com.heytap.video.proxycache.source.multithread.DataWorkManager.DataListener;
import com.heytap.video.proxycache.source.multithread.slicing.SlicingStrategy;
import com.heytap.video.proxycache.thread.PriorityExecutor;

public class ConnectTask extends DownloadFuture {

    // shares the info object of the request passed to the superclass
    private final RealRequestInfo requestInfo = request.source;
    private final SlicingStrategy slicer;
    /**
     * Gate for getRequestInfo: closed by notifyStart and opened by onResponse, onError and
     * reportFinish.
     */
    private final ConditionVariable condition;

    public ConnectTask(int id, DownloadRequest request, HttpConnector connector, DataListener listener, TaskState taskState, PriorityExecutor<Long> taskExecutor, SlicingStrategy slicer, KeyRegistry nameFormatter) {
        super(id, request, connector, listener, taskState, taskExecutor, nameFormatter);
        this.slicer = slicer;
        this.condition = new ConditionVariable();
    }

    @Override
    protected void onError(int errorReason, Exception error) {
        super.onError(errorReason, error);
        condition.open();
    }

    @Override
    protected void reportFinish(boolean success, long finishReason) {
        super.reportFinish(success, finishReason);
        condition.open();
    }

    /**
     * Closing after the parent's start work makes later getRequestInfo calls wait for this run's
     * result, not a gate left open by an earlier run.
     */
    @Override
    protected void notifyStart() {
        super.notifyStart();
        condition.close();
    }

    /**
     * Before a connection the requested length is all that is known; after it, the smaller of the
     * reported and requested length is used.
     */
    public long getContentLength() {
        if (!isConnected()) {
            return request.length;
        }
        return Math.min(requestInfo == null ? 0 : requestInfo.getLength(), request.length);
    }

    /**
     * Waits up to 10 seconds for the gate, then returns the info only if the task state counts as
     * connected, else null.
     */
    @Nullable
    public RealRequestInfo getRequestInfo() {
        condition.block(10 * 1000);
        return isConnected() ? requestInfo : null;
    }

    /**
     * Only the states 2 and 3 count as connected.
     */
    public boolean isConnected() {
        int state = taskState.getState();
        return state == 2 || state == 3;
    }

    public boolean supportsPartial() {
        return requestInfo.isSupportPartial();
    }

    @Override
    public void onResponse(HttpConnection connection) {
        super.onResponse(connection);
        requestInfo.setLength(connection.getIdleMillis());
        requestInfo.setRealUrl(connection.getProtocol());
        requestInfo.setMimeType(connection.getHost());
        requestInfo.setSupportPartial(connection.isKeepAlive());
        requestInfo.setETag(connection.getHeader("Etag"));
        requestInfo.setLastModified(connection.getHeader("Last-Modified"));
        requestInfo.setHttpConnections(connection.getHeader("http-connections"));

        // The length goes to the slicer only after the info fields are set, so slices it creates
        // read a filled-in RealRequestInfo.
        if (slicer != null) {
            slicer.onStart(connection.getLength(), false);
        }
        condition.open();
    }

}
