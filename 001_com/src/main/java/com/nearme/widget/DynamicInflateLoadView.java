/*
 * Wraps PageView so that its loading, error and no-data children are inflated from default layouts
 * only when first needed, and adds an animated switch to the content child. The hideAll,
 * showError, showLoading and showMessage overrides each check for a -1 index and install the
 * missing view before handing off to PageView. The trackChildIndex flag is set by the view setters
 * and decides whether addView records a new child as contentIndex. While an exit animation is
 * running, the switching flag makes showChildAnimated ignore new requests, and animation callbacks
 * go to two optional listeners.
 */
package com.nearme.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.common.util.NetworkUtil;
import com.nearme.res.R;

/**
 * 单一*Root加载中，空数据和加载失败的动态加载View
 *
 */
public class DynamicInflateLoadView extends PageView {
    /**
     * Bound by inflateErrorView, and showError writes to both, so they hold views only after the
     * default error view has been inflated.
     */
    private TextView errorText;
    private ImageView errorImage;

    /**
     * True from the start of an animated switch until the exit animation ends; while it is set,
     * showChildAnimated returns at once.
     */
    private boolean switching = false;
    /**
     * When true, addView stores the index of each added child as contentIndex. The status-view
     * setters clear it and the content setters set it, so status views added by PageView never
     * overwrite the content index.
     */
    private boolean trackChildIndex = true;

    /**
     * Gets the exit animation's callbacks; its onAnimationEnd runs after the displayed child has
     * already changed.
     */
    private Animation.AnimationListener animListener = null;
    /**
     * Gets the enter animation's callbacks, which start at the same time as the exit animation.
     */
    private Animation.AnimationListener animationInListener = null;
    
	public DynamicInflateLoadView(Context context) {
        super(context);
    }
    
    public DynamicInflateLoadView(Context context, View contentView) {
        // The parent is built first, and then the content view is added with null layout params.
        this(context);
        setContentView(contentView, null);
    }
    
    public DynamicInflateLoadView(Context context, int contentLayoutId) {
        this(context);
        setContentView(contentLayoutId, null);
    }
    
    /**
     * Inflates the default error layout and caches its message and image views for showError.
     */
    private View inflateErrorView() {
        View view = View.inflate(getContext(), R.layout.page_view_error,null);
        errorText = (TextView) view.findViewById(R.id.error_msg);
        errorImage = (ImageView) view.findViewById(R.id.error_img);
        
        return view;
    }
    
    public DynamicInflateLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hideAll() {
        // A -1 index means no loading view is installed yet, so the default loading layout is
        // inflated at full size before PageView hides the children.
        if(-1 == loadingIndex) {
            setLoadingView(View.inflate(getContext(), R.layout.page_view_loading,null),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        
        super.hideAll();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (trackChildIndex) {
            super.addView(child, index, params);
            // The index is read after the add because the index argument may be -1 (append) or any
            // position; for example, adding at 0 when two children already exist gives
            // contentIndex 0.
            contentIndex = indexOfChild(child);
        } else {
            super.addView(child, index, params);
        }
    }
    
    public void clearAnimListener() {
    	// Only the exit listener is cleared; the enter listener keeps its value.
    	animListener = null;
    }
    
    public void setAnimListener(Animation.AnimationListener animListener) {
        this.animListener = animListener;
    }

    public void setAnimationInListener(Animation.AnimationListener animationInListener) {
        this.animationInListener = animationInListener;
    }

    /**
     * Show the child at the specified position with Animated.
     * @param childIndex the child index
     */
    private void showChildAnimated(final int childIndex) {
        // Out-of-range indices are ignored without changing any state.
        if (!isValidChildIndex(childIndex)) {
            return;
        }
        
        // Ignores the call while a switch is running or when the target is already shown, so
        // repeated calls do not restart the animations.
        if (switching || childIndex == getDisplayedChild()) {
            return;
        }

        switching = true;

        // The target is made visible first so that its enter animation draws while the current
        // child's exit animation plays.
        getChildAt(childIndex).setVisibility(VISIBLE);

        Animation oldAnim = getCurrentView().getAnimation();
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.page_view_content_enter );
        inAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (null != animationInListener) {
                    animationInListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (null != animationInListener) {
                    animationInListener.onAnimationRepeat(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != animationInListener) {
                    animationInListener.onAnimationEnd(animation);
                }
            }
        });
        // If the current child is still in the middle of an animation, the switch happens at once
        // with no new animation started, and switching is cleared right away.
        if (null != oldAnim && oldAnim.hasStarted()&& !oldAnim.hasEnded()) {
            setDisplayedChild(childIndex);
            switching = false;
        } else {
            Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.page_view_content_exit);
            outAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (null != animListener) {
                        animListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (null != animListener) {
                        animListener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The displayed child changes only when the exit animation finishes, so the
                    // swap and the clearing of switching both wait for it.
                    setDisplayedChild(childIndex);
                    switching = false;
                    if (null != animListener) {
                        animListener.onAnimationEnd(animation);
                    }

                }
            });
            // Both animations start together; their callbacks go to animListener and
            // animationInListener respectively.
            getCurrentView().startAnimation(outAnim);
            getChildAt(childIndex).startAnimation(inAnim);
        }
    }
    
    @Override
    public void showError(String errorMsg, int errorCode,
            boolean needLoadMoreContent, boolean isNetNeedLoadMore) {
        
        // Installs the default error view on first use; this also sets errorText and errorImage,
        // which the rest of this method needs.
        if(-1 == errorIndex) {
            setLoadErrorView(inflateErrorView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
        
        super.showError(errorMsg, errorCode, needLoadMoreContent, isNetNeedLoadMore);
        errorImage.setVisibility(View.VISIBLE);
        
        // Without the load-more flag, the caller's message is shown as given (blank when empty)
        // with the default empty-page image, and errorCode is not checked.
        if (!isNetNeedLoadMore) {
            if (!TextUtils.isEmpty(errorMsg)) {
                errorText.setText(errorMsg);
            } else {
                errorText.setText("");
            }
            errorImage.setImageResource(R.drawable.empty_page_default_bg);

            return;
        }

        // Network state takes priority over the code: with no connection, the disconnected text is
        // shown whatever errorCode is. When online, code 200 with an empty message shows
        // page_view_error, and code 404 falls through to the generic text in the last branch.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            errorText.setText(getNetworkUnconnectedDes());
        } else if (errorCode == 412) {
            errorText.setText(R.string.footer_view_systime_error);
        } else if (errorCode == 1000) {
            errorText.setText(R.string.common_cert_not_exist_error);
        } else if (errorCode == 1001) {
            errorText.setText(R.string.common_user_cert_error);
        } else if (errorCode == 200 || errorCode == -1) {
            if (!TextUtils.isEmpty(errorMsg)) {
                errorText.setText(errorMsg);
            } else {
                errorText.setText(getResources().getString(R.string.page_view_error));
            }
        } else {
            errorText.setText(R.string.footer_view_warning_get_product_nodata_up);
        }
        // Every load-more path ends by showing the network error image.
        errorImage.setImageResource(R.drawable.page_network_error);
    }
    

    @Override
    public void setLoadingEnabled(boolean needAnimate) {
        // When needAnimate is true, PageView's method is skipped and the content child is shown
        // through the animated switch instead.
        if (needAnimate) {
            showChildAnimated(contentIndex);
        } else {
            super.setLoadingEnabled(needAnimate);
        }
	}
    
    @Override
	public void showLoading() {
        // The no-data view is installed here on first use, before PageView's loading logic runs.
        if(-1 == noDataIndex) {
        	setNoDataView(R.layout.page_view_no_data,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
        
        super.showLoading();
	}
    
    @Override
    public void showMessage(String message) {
        if(-1 == noDataIndex) {
            setNoDataView(R.layout.page_view_no_data,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        
        // Checked again after the install attempt; the message goes into the empty page only if
        // that view is a ColorEmptyPage.
        if(-1 != noDataIndex) {
            View emptyPage = findViewById(R.id.empty_page);
            if(emptyPage instanceof ColorEmptyPage)
                ((ColorEmptyPage)emptyPage).setMessage(message);
        }
		super.showMessage(message);
    }
    
    @Override
    public void setLoadingView(int layoutId, FrameLayout.LayoutParams params) {
        // Clearing the flag before PageView adds the status view keeps addView from recording that
        // view as contentIndex; every status setter below does the same.
        trackChildIndex = false;
        super.setLoadingView(layoutId, params);
    }

    @Override
    public void setLoadingView(View loadingView, FrameLayout.LayoutParams params) {
        trackChildIndex = false;
        super.setLoadingView(loadingView, params);
    }

    @Override
    public void setLoadErrorView(int layoutId, FrameLayout.LayoutParams params) {
        trackChildIndex = false;
        super.setLoadErrorView(layoutId, params);
    }

    @Override
    public void setLoadErrorView(View errorView, FrameLayout.LayoutParams params) {
        trackChildIndex = false;
        super.setLoadErrorView(errorView, params);
    }

    @Override
    public void setNoDataView(int layoutId, FrameLayout.LayoutParams params) {
        trackChildIndex = false;
        super.setNoDataView(layoutId, params);
    }

    @Override
    public void setNoDataView(View layoutId, FrameLayout.LayoutParams params) {
        trackChildIndex = false;
        super.setNoDataView(layoutId, params);
    }

    @Override
    public void setContentView(int layout, FrameLayout.LayoutParams params) {
        // Setting the flag before PageView adds the content lets addView record its position as
        // contentIndex.
        trackChildIndex = true;
        super.setContentView(layout, params);
    }

    @Override
    public void setContentView(View view, FrameLayout.LayoutParams params) {
        trackChildIndex = true;
        super.setContentView(view, params);
    }
}
