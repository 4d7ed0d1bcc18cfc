/*
 * Declares content, loading, error and no-data views, each settable from a layout id or a View
 * with FrameLayout.LayoutParams. It also declares the show methods, a retry click listener and a
 * loading on/off switch used to move between those states.
 */
package ui;

import android.view.View;
import android.widget.FrameLayout;

public interface LoadLayout {

    void hideAll();

    void setContentView(int layoutId, FrameLayout.LayoutParams layoutParams);

    void setContentView(View view, FrameLayout.LayoutParams layoutParams);

    View getView();

    void setLoadViewMarginTop(int top);

    void setLoadingView(int layoutId, FrameLayout.LayoutParams layoutParams);

    void setLoadingView(View view, FrameLayout.LayoutParams layoutParams);

    void setLoadErrorView(int layoutId, FrameLayout.LayoutParams layoutParams);

    void setLoadErrorView(View view, FrameLayout.LayoutParams layoutParams);

    void setNoDataView(int layoutId, FrameLayout.LayoutParams layoutParams);

    void setNoDataView(View view, FrameLayout.LayoutParams layoutParams);

    void setOnClickRetryListener(View.OnClickListener retryClickListener);

    void showMessage(String message);

    /**
     * isClear and canRetry are plain flags whose effect is left to each implementation.
     */
    void showError(String msg, int iconId, boolean isClear, boolean canRetry);

    void setLoadingEnabled(boolean isLoadingEnabled);

    void showLoading();

    void showEmpty(String message, int iconId, boolean canRetry);
}
