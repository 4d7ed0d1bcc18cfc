/*
 * Contract for a paging footer that switches among three integer-coded states and exposes its root
 * view and the view that triggers a retry.
 */
package com.oplus.games.views;

import android.view.View;

import annotations.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description: 分页加载的view  类似RefreshLayout
 */
public interface PageLoadingView {

    int STATE_LOADING = 1;
    int STATE_NO_MORE = 2;
    int STATE_ERROR = 3;

    /**
     * 设置loading view的状态
     */
    void setState(@StateDef int state);

    @NonNull
    View getView();

    @NonNull
    View getRetryView();

    @Retention(RetentionPolicy.SOURCE)
   @interface StateDef {

    }
}
