/*
 * Drives the soft keyboard's bottom inset by hand on Android R and later. requestControl registers
 * a one-shot listener that, once the IME becomes controllable, asks the WindowInsetsController to
 * control the IME animation. The platform then calls onReady, onFinished or onCancelled, which
 * fill or clear the shared controller, visibility and listener fields. While a controller is held,
 * applyInsets, applyOffset and setInsetsFrom move the inset within the hidden-to-shown range,
 * animateIme runs a timed ValueAnimator through applyInsets, and finishAnimation settles the IME
 * as shown or hidden. Without a controller, these calls return 0 or do nothing.
 */
package com.heytap.nearx.uikit.widget.panel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Insets;
import android.os.Build;
import android.os.CancellationSignal;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import java.lang.ref.WeakReference;

@RequiresApi(Build.VERSION_CODES.R)
public class NearPanelImeAnimController {

    private static final Interpolator INTERPOLATOR = new PathInterpolator(0, 0, 0.15F, 1);
    /**
     * In finishAnimation, a controller fraction at or above this value, reached from an in-between
     * position, flips the IME away from the visibility it had at onReady.
     */
    private static final float FRACTION_THRESHOLD = 0.15F;
    private static final long ANIMATION_DURATION = 300L;

    /**
     * State codes for setInsetsFrom: STATE_HIDE offsets from the current inset, and any other
     * value offsets from the shown inset.
     */
    protected static final int STATE_HIDE = 0;
    protected static final int STATE_SHOW = 1;

    /**
     * True when the mask is exactly the navigation-bars type or is 0.
     */
    private boolean isNavBarType(int toLayoutInset) {
        final boolean isNavBar = toLayoutInset == WindowInsets.Type.navigationBars();
        final boolean isHideStatus = toLayoutInset == 0;
        return isNavBar || isHideStatus;
    }

    /**
     * Held weakly, so a pending request does not keep the root view reachable; it is read once in
     * handleReady to record IME visibility and then dropped.
     */
    private WeakReference<View> hostView;

    private OnRequestReadyListener requestReadyListener;
    private boolean controlReady;
    /**
     * Non-null from requestControl until onReady or reset; passed to controlWindowInsetsAnimation
     * so finishAnimation can cancel a request that has no controller yet.
     */
    private CancellationSignal cancellationSignal;

    private WindowInsetsController.OnControllableInsetsChangedListener controllableInsetsListener =
            new WindowInsetsController.OnControllableInsetsChangedListener() {
                @Override
                public void onControllableInsetsChanged(@NonNull
                        WindowInsetsController controller, int typeMask) {
                    // Acts only when the IME is among the controllable types; the listener removes
                    // itself after that change whether or not it requested control, so each
                    // requestControl makes at most one request.
                    if ((WindowInsets.Type.ime() & typeMask) != 0) {
                        boolean shouldRequest = true;
                        if (requestReadyListener != null) {
                            shouldRequest = requestReadyListener.shouldRequest(typeMask);
                        }
                        if (shouldRequest) {
                            // A duration of -1 means the animation has no preset length; progress
                            // comes only from setInsetsAndAlpha calls made here.
                            controller.controlWindowInsetsAnimation(WindowInsets.Type.ime(), -1,
                                    new LinearInterpolator(), cancellationSignal, controlListener);
                        }
                        controller.removeOnControllableInsetsChangedListener(this);
                    }
                }
            };

    /**
     * Non-null only between onReady and onFinished or onCancelled; every inset getter and setter
     * checks it.
     */
    private WindowInsetsAnimationController animationController;
    /**
     * IME visibility captured at onReady; it picks which end of the range applyInsets treats as
     * the start, and therefore the direction of the fraction.
     */
    private boolean imeVisible;

    private WindowInsetsAnimationControlListener controlListener =
            new WindowInsetsAnimationControlListener() {
                @Override
                public void onReady(@NonNull
                        WindowInsetsAnimationController controller, int types) {
                    handleReady(controller);
                }

                @Override
                public void onFinished(@NonNull WindowInsetsAnimationController controller) {
                    reset();
                }

                @Override
                public void onCancelled(@Nullable WindowInsetsAnimationController controller) {
                    if (requestReadyListener != null) {
                        requestReadyListener.onControlResult(controller, false /* ready */);
                    }
                    reset();
                }
            };

    /**
     * Stores the controller before notifying the listener, so the listener can already use the
     * getters; the listener is notified once and then cleared.
     */
    private void handleReady(WindowInsetsAnimationController controller) {
        controlReady = true;
        cancellationSignal = null;
        animationController = controller;
        if (hostView != null) {
            View view = hostView.get();
            if (view != null) {
                final WindowInsets insets = view.getRootWindowInsets();
                if (insets != null) {
                    int imeType = WindowInsets.Type.ime();
                    imeVisible = insets.isVisible(imeType);
                }
            }
        }
        if (requestReadyListener != null) {
            requestReadyListener.onControlResult(controller, true /* ready */);
            requestReadyListener = null;
        }
        hostView = null;
        // Re-applies the current bottom inset (offset 0), which sets the controller's first
        // fraction from the actual position.
        applyOffset(0);
    }

    /**
     * Leaves hostView and animating untouched.
     */
    private void reset() {
        controlReady = false;
        animationController = null;
        cancellationSignal = null;
        imeVisible = false;
        requestReadyListener = null;
    }

    private boolean animating;

    /**
     * 动画移动IME
     */
    public void animateIme(boolean shouldShow) {
        if (animationController == null) {
            return;
        }

        int fromIme = getCurrentInset();
        int toIme = shouldShow ? getShownInset() : getHiddenInset();

        ValueAnimator animation = ValueAnimator.ofInt(fromIme, toIme);
        animation.setInterpolator(INTERPOLATOR);
        animation.setDuration(ANIMATION_DURATION);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Every frame goes through applyInsets, so values are clamped to the
                // hidden-to-shown range.
                int value = (int) animator.getAnimatedValue();
                applyInsets(value);
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled animation
                // still hands the IME back through finishAnimation.
                animating = false;
                finishAnimation();
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                animating = true;
            }
        });
        animation.start();
    }

    /**
     * 完成动画
     */
    public void finishAnimation() {
        // With no controller, only a pending request is cancelled, through its signal.
        if (animationController == null) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
            return;
        }

        final int currentInset = getCurrentInset();
        final int shownInset = getShownInset();
        final int hiddenInset = getHiddenInset();
        if (currentInset == shownInset) {
            animationController.finish(true /* shouldShow */);
        } else if (currentInset == hiddenInset) {
            animationController.finish(false /* shouldShow */);
        } else if (animationController.getCurrentFraction() >= FRACTION_THRESHOLD) {
            animationController.finish(!imeVisible);
        } else {
            animationController.finish(imeVisible);
        }
    }

    /**
     * 获取当前insets
     */
    public int getCurrentInset() {
        if (animationController != null) {
            return animationController.getCurrentInsets().bottom;
        }
        return 0;
    }

    /**
     * 获取隐藏insets
     */
    public int getHiddenInset() {
        if (animationController != null) {
            return animationController.getHiddenStateInsets().bottom;
        }
        return 0;
    }

    /**
     * 获取显示insets
     */
    public int getShownInset() {
        if (animationController != null) {
            return animationController.getShownStateInsets().bottom;
        }
        return 0;
    }

    /**
     * 根据offset从当前insets进行偏移
     */
    public int applyOffset(int offset) {
        return setInsetsFrom(STATE_HIDE, offset);
    }

    /**
     * 根据offset来进行偏移，同时返回实际的偏移量
     */
    public int setInsetsFrom(int state, int offset) {
        if (animationController == null) {
            return 0;
        }

        if (state == STATE_HIDE) {
            // Example: current inset 400 and offset 100 give applyInsets(300); a positive offset
            // lowers the inset.
            return applyInsets(getCurrentInset() - offset);
        } else {
            return applyInsets(getShownInset() - offset);
        }
    }

    /**
     * 设置当前insets
     *
     * @return 设置后实际的偏移量
     */
    public int applyInsets(int value) {
        if (animationController == null) {
            return 0;
        }

        int min = getHiddenInset();
        int max = getShownInset();
        int offset = 0;
        // Here shownInset means the starting end and hiddenInset the target end: if the IME was
        // visible at onReady, the start is max.
        int shownInset = imeVisible ? max : min;
        int hiddenInset = imeVisible ? min : max;
        // When both ends are equal there is no range, so nothing is set and 0 is returned.
        if (hiddenInset != shownInset) {
            // 将value限制在隐藏和显示insets之间
            value = Math.max(min, Math.min(value, max));
            // Positive when the new value is below the current inset.
            offset = getCurrentInset() - value;

            // set inset and alpha
            float fraction = ((float) value - shownInset) / (hiddenInset - shownInset);
            animationController.setInsetsAndAlpha(Insets.of(0, 0, 0, value), 1f, fraction);
        }
        return offset;
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean hasController() {
        return animationController != null;
    }

    public boolean isControlReady() {
        return controlReady;
    }

    /**
     * True while a request is pending, that is, after requestControl and before onReady or reset.
     */
    public boolean isCancellable() {
        return cancellationSignal != null;
    }

    /**
     * 请求控制
     */
    public void requestControl(View rootView, OnRequestReadyListener listener) {
        if (rootView == null) {
            return;
        }
        // hostView is set before the controller check, so it stays set even when no request is
        // made.
        this.hostView = new WeakReference<>(rootView);
        WindowInsetsController windowInsetsController =
                rootView.getWindowInsetsController();
        if (windowInsetsController == null) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        requestReadyListener = listener;
        // Control is requested later, on the next controllable-insets change, not here.
        windowInsetsController.addOnControllableInsetsChangedListener(controllableInsetsListener);
    }

    /**
     * shouldRequest lets the caller veto the request; onControlResult reports true once from
     * handleReady or false on cancel.
     */
    public interface OnRequestReadyListener {
        void onControlResult(@Nullable WindowInsetsAnimationController controller, boolean ready);

        boolean shouldRequest(int typesMask);
    }
}
