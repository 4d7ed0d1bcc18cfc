/*
 * Adds the list parts of a paged screen to LoadDataView: turning a response into cards, footer
 * states for loading more, for no more data and for retry after a network error, and access to the
 * list view itself.
 */
package com.nearme.module.ui.view;

import android.view.View;
import android.widget.AbsListView;

import com.nearme.network.internal.NetWorkError;

public interface ListViewDataView<T> extends LoadDataView<T>
{
	/**
	 * Process card data.
	 */
	boolean processCardData(Object responseData);

	/**
	 * 设置了错误后点击重试的lister.
	 */
	void setOnFootErrorClickLister(View.OnClickListener l);

	/**
	 *显示更多加载.
	 */
	void showMoreLoading();

	/**
	 * 没有更多数据了
	 */
	void showNoMoreLoading();


	/**
	 * 请求网络错误.
	 */
	void showRetryMoreLoading(NetWorkError data);

	/**
	 * 隐藏更多加载及错误提示信息
	 */
	void hideMoreLoading();

	/**
	 * 获取列表.
	 *
	 * @return 返回 AbsListView
	 */
	AbsListView getListView();



}
