/*
 * A PageView that registers default loading, no-data and error pages and treats the view added
 * when exactly three children exist as the content page. setLoadingEnabled(true) switches to that
 * page by running an exit animation on the current view and an enter animation on the target. The
 * displayed child changes only when the exit animation ends, and an optional listener is told of
 * those exit events. showError picks the error text and image from network state and error code,
 * and showMessage also updates a ColorEmptyPage when one is found.
 */
package com.nearme.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearme.common.util.NetworkUtil;
import com.nearme.res.R;

public class DefaultPageView extends PageView {

    private TextView errorText;
    private ImageView errorImage;
    /**
     * Guards against overlapping switches; set when a switch begins and cleared when it completes.
     */
    private boolean animating = false;
    /**
     * Only one listener is held, and it hears just the animated path's exit events, never the
     * immediate switch.
     */
    private AnimationListener animListener = null;

    public DefaultPageView(Context context) {
        super(context);
        initDefaultViews();
    }

    public DefaultPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultViews();
    }

    public DefaultPageView(Context context, View contentView) {
        this(context);
        setContentView(contentView, null);
    }

    public DefaultPageView(Context context, int layout) {
        this(context);
        setContentView(layout, null);
    }

    private void switchToChild(final int index) {
        // An index outside the children is ignored.
        if (!isValidChildIndex(index)) {
            return;
        }
        // Nothing happens while a switch is running or when the target is already displayed.
        if (!animating && index != getDisplayedChild()) {
            animating = true;
            // The target is made visible first so its enter animation can run at the same time as
            // the current view's exit.
            getChildAt(index).setVisibility(View.VISIBLE);

            Animation startAnim = getCurrentView().getAnimation();
            final Animation endAnim = AnimationUtils.loadAnimation(getContext(), R.anim.page_view_content_enter);
            // If the current view's animation is still running, the switch happens at once, with
            // no new animations and no listener callbacks.
            if (startAnim != null && startAnim.hasStarted() && !startAnim.hasEnded()) {
                setDisplayedChild(index);
                animating = false;
            } else {
                Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.page_view_content_exit);
                outAnim.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (animListener != null) {
                            animListener.onAnimationStart(animation);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        if (animListener != null) {
                            animListener.onAnimationRepeat(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The visible child changes only here. The guard is then released, and
                        // after that the outside listener is told.
                        setDisplayedChild(index);
                        animating = false;
                        if (animListener != null) {
                            animListener.onAnimationEnd(animation);
                        }
                    }
                });

                getCurrentView().startAnimation(outAnim);
                getChildAt(index).startAnimation(endAnim);
            }
        }
    }

    private View createErrorView() {
        View view = View.inflate(getContext(), R.layout.page_view_error, null);
        errorText = (TextView) view.findViewById(R.id.error_msg);
        errorImage = (ImageView) view.findViewById(R.id.error_img);
        return view;
    }

    /**
     * Registers the loading, no-data and error pages, each sized to match the parent.
     */
    private void initDefaultViews() {
        setLoadingView(View.inflate(getContext(), R.layout.page_view_loading, null),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setNoDataView(R.layout.page_view_no_data, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setLoadErrorView(createErrorView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only an add made when exactly three children exist marks the content page, and
        // contentIndex is then set to the last index, 3, whatever index was passed. Later adds
        // leave contentIndex unchanged.
        if (getChildCount() == 3) {
            super.addView(child, index, params);
            contentIndex = getChildCount() - 1;
        } else {
            super.addView(child, index, params);
        }
    }

    public void clearAnimListener() {
        this.animListener = null;
    }

    public void setAnimListener(AnimationListener animListener) {
        this.animListener = animListener;
    }

    @Override
    public void setLoadingEnabled(boolean anim) {
        if (anim) {
            switchToChild(contentIndex);
        } else {
            super.setLoadingEnabled(anim);
        }
    }

    @Override
    public void showError(String errMsg, int errorCode, boolean error, boolean isNetwork) {
        // The parent handling runs first; the error image is then forced visible and its text and
        // image chosen. For network errors, having no connectivity outranks any code. Codes 412,
        // 1000 and 1001 map to fixed strings, codes 200 and -1 use the server message, and every
        // other code gets a fallback string. All network cases use the network-error image.
        // Example: online, code 200 and an empty message give page_view_error.
        super.showError(errMsg, errorCode, error, isNetwork);
        this.errorImage.setVisibility(View.VISIBLE);
        if (isNetwork) {
            if (!NetworkUtil.isNetworkAvailable(getContext())) { // 无网，取网络不可用提示文案
                errorText.setText(getNetworkUnconnectedDes());
            } else if (errorCode == 412) {
                errorText.setText(R.string.footer_view_systime_error);
            } else if (errorCode == 1000) {
                errorText.setText(R.string.common_cert_not_exist_error);
            } else if (errorCode == 1001) {
                errorText.setText(R.string.common_user_cert_error);
            } else if (errorCode == 200 || errorCode == -1) {
                if (!TextUtils.isEmpty(errMsg)) { // 优先取后台提示文案
                    errorText.setText(errMsg);
                } else { // 后台无提示文案，取默认文案
                    errorText.setText(getResources().getString(R.string.page_view_error));
                }
            } else {
                errorText.setText(R.string.footer_view_warning_get_product_nodata_up);
            }
            this.errorImage.setImageResource(R.drawable.page_network_error);
        } else {
            // 非网络错误取后台错误提示文案，服务器无提示文案，则清空提示文案
            if (!TextUtils.isEmpty(errMsg)) {
                errorText.setText(errMsg);
            } else {
                errorText.setText("");
            }
            // Non-network errors always use the default empty-page image.
            this.errorImage.setImageResource(R.drawable.empty_page_default_bg);
        }
    }

    @Override
    public void showMessage(String message) {
        // The text goes to a view with id empty_page found anywhere below this one, and only when
        // it is a ColorEmptyPage; the parent's handling then runs either way.
        if (errorIndex != -1) {
            View errorPage = findViewById(R.id.empty_page);
            if (errorPage instanceof ColorEmptyPage) {
                ((ColorEmptyPage) errorPage).setMessage(message);
            }
        }

        super.showMessage(message);
    }

}
