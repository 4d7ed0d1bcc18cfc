/*
 * Footer layout that shows exactly one of three child views, for loading, no more data or error.
 * It looks them up by id once inflation finishes and starts in the loading state. The error view
 * doubles as the retry target returned to callers.
 */
package com.oplus.games.views;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oplus.games.explore.ExploreResources;

public class PageLoadingBar extends ConstraintLayout implements PageLoadingView {

    private View loadingView;
    private View errorView;
    private View noMoreView;

    public PageLoadingBar(@NonNull Context context) {
        this(context, null, 0);
    }

    public PageLoadingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageLoadingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain all three ids; setState dereferences these fields, so
        // it can run only after this lookup.
        errorView = findViewById(ExploreResources.Id.layout_error);
        loadingView = findViewById(ExploreResources.Id.layout_loading);
        noMoreView = findViewById(ExploreResources.Id.layout_no_more);
        setState(STATE_LOADING);
    }

    @Override
    public void setState(@StateDef int state) {
        // Hiding all three first leaves only the chosen one visible after the switch.
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        noMoreView.setVisibility(GONE);
        switch (state) {
            // default shares the loading branch, so any code other than 2 or 3 shows the loading
            // view.
            default:
            case STATE_LOADING:
                loadingView.setVisibility(VISIBLE);
                break;
            case STATE_NO_MORE:
                noMoreView.setVisibility(VISIBLE);
                break;
            case STATE_ERROR:
                errorView.setVisibility(VISIBLE);
                break;
        }
    }

    @NonNull
    @Override
    public View getRetryView() {
        return errorView;
    }

    @annotations.NonNull
    @Override
    public View getView() {
        return this;
    }
}
