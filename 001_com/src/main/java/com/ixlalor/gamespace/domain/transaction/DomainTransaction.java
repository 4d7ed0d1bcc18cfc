package com.ixlalor.gamespace.domain.transaction;

import android.content.Context;

import com.nearme.ComponentManager;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.exception.BaseDALException;
import com.nearme.network.request.IRequest;
import com.nearme.transaction.BaseTransaction;

import java.util.HashMap;

public abstract class DomainTransaction<T> extends BaseTransaction<T> {

	/**
	 * No context is set here; the task runs with type 0 and high priority.
	 */
	public DomainTransaction() {
		this(null);
	}

    public DomainTransaction(Context context) {
        this(context, 0, TransactionPriority.HIGH);
    }
    public DomainTransaction(Context context, int transcationType, TransactionPriority priority) {
    	super(transcationType, priority);
        // A null context leaves the base transaction's context unset rather than passing null.
        if (context != null) {
            this.setContext(context);
        }
    }
    
    /**
	 * 获取网络引擎
	 */
	protected INetRequestEngine getNetEngine() {
		// Looked up on every call, so each request uses whichever engine the component manager
		// holds then.
		return ComponentManager.getInstance().getNetRequestEngine();
	}
	
	/**
	 * 发送单个请求
	 */
	protected <E> E request(IRequest request) throws BaseDALException {
		// Same as requestWithParams with no extra params; the result is cast to whatever type the
		// caller expects.
		return requestWithParams(request, null);
	}

	/**
	 * 发送单个请求（包含请求参数）
	 */
	protected <E> E requestWithParams(IRequest request,
			HashMap<String, String> params) throws BaseDALException {
		// The first argument is always null here.
		return getNetEngine().request(null, request, params);
	}
	
	/**
	 * 发送组合请求
	 */
	protected <E> response.NetResponse<E> compoundRequest(IRequest request) throws BaseDALException {
		return compoundRequestWithParams(request, null);
	}

	/**
	 * 发送组合请求（包含请求参数）
	 */
	protected <E> response.NetResponse<E> compoundRequestWithParams(IRequest request,
			HashMap<String, String> params) throws BaseDALException {
		// Returns the wrapped network response rather than only the parsed result.
		return getNetEngine().compoundRequest(null, request, params);
	}
	

	private volatile boolean canceled;

	/**
	 * Runs the task between onStart and onEnd; a transaction canceled in onStart (or before)
	 * skips its task.
	 */
	@Override
	public void run() {
		onStart();
		try {
			if (!canceled) {
				super.run();
			}
		} finally {
			onEnd();
		}
	}

	/** Called on the worker thread before the task. */
	protected void onStart() {
	}

	/** Called on the worker thread after the task, or after a cancel. */
	protected void onEnd() {
	}

	/** Keeps the task from running if it has not started yet. */
	public void setCanceled() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	/** Sends the request and answers its parsed result. */
	protected <E> E doRequest(IRequest request) throws BaseDALException {
		return request(request);
	}
}
