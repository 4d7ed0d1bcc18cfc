package com.nearme.module.ui.view;

import android.content.Context;
import android.view.View;

import com.nearme.network.internal.NetWorkError;

/**
 * Common states of a data-loading view: loading, data, empty, error and retry.
 */
public interface LoadDataView<T> {

	/**
	 * 开始读取数据.
	 */
	void showLoading();

	/**
	 * 完成读取数据.
	 */
	void hideLoading();

	/**
	 * Render data in the UI.
	 */
	void renderView(T data);

	/**
	 * 显示错误信息.
	 *
	 * @param message 错误信息
	 */
	public void showError(String message);

	/**
	 * 显示数据为空的情况.
     */
	public void showNoData(T data);

	/**
	 * 请求网络错误.
     */
	void showRetry(NetWorkError data);


	/**
	 * The context of the Activity that is using this view
	 */
	Context getContext();

	/**
	 * 设置了错误后点击重试的lister.
	 */
	void setOnErrorClickListener(View.OnClickListener l);
}
