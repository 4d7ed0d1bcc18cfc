/*
 * Resizes a panel around the on-screen keyboard on API R and later by animating its bottom margin.
 * a() takes the keyboard height above the navigation bar and passes it through applyInsets to
 * adjustForInsets. adjustForInsets measures the coordinator and the panel and splits that height
 * into a margin target and an overflow amount. animatePanelResize then animates toward the target,
 * moves overflow into the content layout's bottom padding, and fades the bottom sheet in when the
 * keyboard shows. The running resize animator and the contentFaded flag carry over between calls.
 */
package com.heytap.nearx.uikit.widget.panel;

import androidx.annotation.RequiresApi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.internal.widget.animation.NearInEaseInterpolator;
import com.heytap.nearx.uikit.internal.widget.animation.NearOutEaseInterpolator;
import com.heytap.nearx.uikit.utils.NearViewMarginUtil;

public class NearPanelAdjustResizeHelperAfterR extends NearAbsPanelAdjustResizeHelper {

    private static final float normalShowBaseFactor = 132;
    private static final float showBaseDuration = 300.0f;
    private static final float hideBaseDuration = 200.0f;
    private static final float normalHideFactor = 133;
    private static final float multiWindowShowFactor = 150;
    private static final float multiWindowHideFactor = 117;
    private static final long alphaAnimDuration = 250;
    private static final Interpolator easeInInterpolator = new NearInEaseInterpolator();
    private static final Interpolator easeOutInterpolator = new NearOutEaseInterpolator();
    private static final Interpolator multiWindowInInterpolator = new NearInEaseInterpolator();
    private static final Interpolator multiWindowOutInterpolator = new NearOutEaseInterpolator();
    /**
     * Kept so the next resize call can cancel a still-running animation; otherwise two animators
     * would write the margin in the same frames.
     */
    private ValueAnimator resizeAnimator;

    /**
     * Returned by e() and replaced by j(); nothing else in this class reads it.
     */
    private int state = 2;
    /**
     * contentLayout的淡入动画是否已经执行
     */
    private boolean contentFaded = false;

    /**
     * The first frame that runs with a non-null target sets contentFaded, which stops later show
     * passes from starting the fade again until a hide clears the flag.
     */
    private ValueAnimator createAlphaAnimator(final View target) {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(target != null) {
                    float value = (float) animation.getAnimatedValue();
                    target.setAlpha(value);
                    if (!contentFaded) {
                        contentFaded = true;
                    }
                }
            }
        });
        return alphaAnimator;
    }

    /**
     * adjustForInsets passes its insetTop as insetBottom and its insetBottom as inset. So here
     * insetBottom is the part kept as margin, and inset is the overflow that the update listener
     * moves into padding. The target is inset + insetBottom + multiWindowOffset, floored at 0.
     */
    private void animatePanelResize(final View panel, final int insetBottom, boolean show, final int inset, final View root, final int multiWindowOffset) {
        int mode = 3;
        final int oldMargin = NearViewMarginUtil.a(panel, mode);
        if (resizeAnimator != null && resizeAnimator.isRunning()) {
            resizeAnimator.cancel();
        }
        // With nothing to move and nothing to undo, a NearPanelContentLayout only gets its content
        // padding set to the overflow and returns unanimated; other panel types fall through.
        if (insetBottom == 0 && oldMargin == 0) {
            if (panel instanceof NearPanelContentLayout) {
                View contentLayout = panel.findViewById(R.id.nx_panel_content_layout);
                if (contentLayout != null) {
                    contentLayout.setPadding(0, 0, 0, Math.max(inset, 0));
                }
                return;
            }
        }
        int startValue = Math.max(0, Math.max(inset, 0) + insetBottom + multiWindowOffset);
        int endValue = Math.max(0, oldMargin);
        Context context = panel.getContext();
        int screenHeight = NearPanelMultiWindowUtils.m(context);
        resizeAnimator = ValueAnimator.ofInt(endValue, startValue);
        float duration;
        if (NearPanelMultiWindowUtils.w(context, null)) {
            if (show) {
                // Duration grows with the keyboard's share of the screen. For example, insetBottom
                // 600 on a screenHeight of 2400 gives 600*150/2400 + 300 = 337.5, truncated to 337
                // ms. The other branches use 117, 132 or 133 with a 200 or 300 ms base.
                duration = Math.abs(insetBottom * multiWindowShowFactor / screenHeight) + showBaseDuration;
                resizeAnimator.setInterpolator(multiWindowInInterpolator);
            } else {
                duration = Math.abs(insetBottom * multiWindowHideFactor / screenHeight) + hideBaseDuration;
                resizeAnimator.setInterpolator(multiWindowOutInterpolator);
            }
        } else {
            if (show) {
                duration = Math.abs(insetBottom * normalShowBaseFactor / screenHeight) + showBaseDuration;
                resizeAnimator.setInterpolator(easeInInterpolator);
            } else {
                duration = Math.abs(insetBottom * normalHideFactor / screenHeight) + hideBaseDuration;
                resizeAnimator.setInterpolator(easeOutInterpolator);
            }
        }
        resizeAnimator.setDuration((long) duration);
        int id = R.id.design_bottom_sheet;
        View contentLayoutContainer = root.findViewById(id);
        // The fade reuses the resize interpolator but always lasts 250 ms.
        ValueAnimator alphaAnimator = createAlphaAnimator(contentLayoutContainer);
        alphaAnimator.setDuration(alphaAnimDuration);
        alphaAnimator.setInterpolator(resizeAnimator.getInterpolator());
        resizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!panel.isAttachedToWindow()) {
                    return;
                }
                int margin = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = panel.getLayoutParams();
                // Caps the margin at insetBottom and turns the rest into content padding. With
                // insetBottom 800 and inset 100 the animation ends at 900, leaving margin 800 and
                // padding 100.
                if (inset > 0 && margin >= insetBottom) {
                    View scrollContainer = panel.findViewById(R.id.nx_panel_content_layout);
                    int newPaddingBottom = Math.max(margin - insetBottom, 0);
                    scrollContainer.setPadding(0, 0, 0, newPaddingBottom);
                    margin = insetBottom;
                }

                // This branch casts to MarginLayoutParams without a type check; other panels are
                // updated only when their params carry margins.
                if (panel instanceof NearIgnoreWindowInsetsFrameLayout && params.height > 0) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
                    panel.setLayoutParams(params);
                } else {
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
                        panel.setLayoutParams(params);
                    }
                }
                if (panel instanceof NearPanelContentLayout) {
                    View vp = root.findViewById(R.id.design_bottom_sheet);
                    NearViewMarginUtil.c(vp, mode, 0);
                } else {
                    View vp = panel.findViewById(R.id.nx_panel_content_layout);
                    NearViewMarginUtil.c(vp, mode, 0);
                }
            }
        });
        resizeAnimator.start();

        // Hiding clears contentFaded so a later show can fade again; the fade starts only if the
        // bottom sheet is fully transparent.
        if (!show) {
            contentFaded = false;
        }
        View design =  root.findViewById(id);
        if (show && !contentFaded && design.getAlpha() == 0f) {
            alphaAnimator.start();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private void adjustForInsets(final View panel, final int inset, WindowInsets insets, View root) {
        if (panel == null) {
            return;
        }
        // Padding from an earlier pass is cleared first, so it is reset even when the 90% guard
        // below returns.
        int id = R.id.nx_panel_content_layout;
        View contentLayout = panel.getRootView().findViewById(id);
        if (contentLayout != null) {
            panel.getRootView().findViewById(id).setPadding(0, 0, 0, 0);
        }

        final int height = root.findViewById(R.id.coordinator).getMeasuredHeight();
        final int widgetHeight = panel.getMeasuredHeight();
        boolean show = false;

        // For example, with a coordinator height of 2000, any inset above 1800 leaves the panel
        // untouched.
        if (inset > height * 0.9f) {
            return;
        }

        // When panel plus inset would overflow the coordinator, insetTop keeps only what fits.
        // Height 2000, panel 1200 and inset 900 give insetTop 800, and insetBottom becomes 100
        // minus the value from NearPanelMultiWindowUtils.g.
        int insetTop = inset;
        if (height > 0 && widgetHeight > 0 && widgetHeight + inset > height) {
            insetTop = inset - (widgetHeight + inset - height);
        }
        int multiWindowBarHeight = NearPanelMultiWindowUtils.g(panel.getContext(),
                panel.getContext().getResources().getConfiguration());
        int insetBottom = widgetHeight + inset - height - multiWindowBarHeight;

        int multiWindowOffset = NearPanelMultiWindowUtils.h(panel.getContext(), panel.getContext().getResources().getConfiguration(), insets);

        // show depends only on the IME inset, so even with anim false (inset 0) a visible keyboard
        // counts as showing.
        if (insets.getInsets(WindowInsets.Type.ime()).bottom != 0) {
            show = true;
        }
        animatePanelResize(panel, insetTop, show, insetBottom, root, multiWindowOffset);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void a(Context context, ViewGroup root, WindowInsets insets, View contentLayout, boolean anim) {
        // realInset stays 0 unless anim is set; otherwise IME 900 over a 120 navigation bar gives
        // 780, never below 0.
        int realInset = 0;
        if(anim) {
            Insets imeInsets = insets.getInsets(WindowInsets.Type.ime());
            Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars());
            realInset = Math.max(0, imeInsets.bottom - navigationBarInsets.bottom);
        }
        applyInsets(root, realInset, insets, context, contentLayout);
    }

    /**
     * This helper keeps no offsets for callers, so b(), c() and d() all report -1.
     */
    @Override
    public int b() {
        return -1;
    }

    @Override
    public int c() {
        return -1;
    }

    @Override
    public float d() {
        return -1;
    }

    @Override
    public int e() {
        return state;
    }

    @Override
    public void f(NearPanelContentLayout panelContentLayout) {
        if (panelContentLayout != null) {
            panelContentLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public void h() {

    }

    @Override
    public void i(boolean isFirst) {

    }

    @Override
    public void j(int state) {
        this.state = state;
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private void applyInsets(final ViewGroup root, int inset, WindowInsets insets, Context context, View view) {
        adjustForInsets(root, inset, insets, view);
    }
}
