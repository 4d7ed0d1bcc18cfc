/*
 * Sizes a FrameLayout to a requested width-to-height ratio, with the resize mode choosing which
 * side shrinks or grows. onMeasure measures normally and compares the result with aspectRatio;
 * when they differ by more than 1%, it measures again with exact dimensions. Each measure hands
 * the ratios to AspectRatioUpdater, which posts one runnable to the view's queue and reports the
 * latest values to the listener after layout rather than during it.
 */
package com.nearme.gc.player.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.nearme.media.player.R;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AspectRatioFrameLayout extends FrameLayout {

    /**
     * Resize modes; the resize_mode XML attribute selects one, FIT by default.
     */
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FILL = 1;
    public static final int RESIZE_MODE_FIXED_WIDTH = 2;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 3;
    public static final int RESIZE_MODE_ZOOM = 4;
    /**
     * Relative difference up to which the view's shape counts as matching, e.g. 1.78 wanted
     * against 1.77 measured gives about 0.006.
     */
    private static final float ASPECT_RATIO_EPSILON = 0.01f;
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {
    }

    public interface AspectRatioListener {
        void onAspectRatioChanged(float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch);
    }
    private float aspectRatio;
    private final AspectRatioUpdater frameUpdater;
    @Nullable
    private AspectRatioListener aspectRatioListener;
    @ResizeMode
    private int resizeMode = RESIZE_MODE_FIT;
    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Read only when inflating from XML; recycle runs in finally so the TypedArray is
            // returned even if reading fails.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout, 0, 0);
            try {
                resizeMode = a.getInt(R.styleable.AspectRatioFrameLayout_resize_mode, RESIZE_MODE_FIT);
            } finally {
                a.recycle();
            }
        }
        frameUpdater = new AspectRatioUpdater();
    }

    public void setAspectRatio(float widthHeightRatio) {
        // Relayout only on an actual change; a value of 0 or less makes onMeasure keep the plain
        // FrameLayout size.
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setAspectRatioListener(@Nullable AspectRatioListener listener) {
        aspectRatioListener = listener;
    }

    @ResizeMode
    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(@ResizeMode int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // No ratio set: keep FrameLayout's measurement and report nothing.
        if (aspectRatio <= 0) {
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewAspectRatio = (float) width / height;
        // Positive when the wanted shape is wider than the view. Example: 16:9 (about 1.778) in a
        // 1000x1000 view gives 0.778, so FIT shrinks the height to 562 while ZOOM widens to 1777
        // and overflows.
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        if (Math.abs(aspectDeformation) <= ASPECT_RATIO_EPSILON) {
            frameUpdater.postUpdate(aspectRatio, viewAspectRatio, /* aspectRatioMismatch= */ false);
            return;
        }

        switch (resizeMode) {
            case RESIZE_MODE_FIXED_WIDTH:
                height = (int) (width / aspectRatio);
                break;
            case RESIZE_MODE_ZOOM:
                if (aspectDeformation > 0) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
            case RESIZE_MODE_FIXED_HEIGHT:
                width = (int) (height * aspectRatio);
                break;
            // FILL and unknown modes keep the measured size but still report a mismatch.
            case RESIZE_MODE_FILL:
            default:
                break;
            case RESIZE_MODE_FIT:
                if (aspectDeformation > 0) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
        }
        frameUpdater.postUpdate(aspectRatio, viewAspectRatio, /* aspectRatioMismatch= */ true);
        // Children are measured again against the exact corrected size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Coalesces listener updates: postUpdate overwrites the pending values and posts only if
     * nothing is queued, so several measures before the runnable runs give one callback with the
     * last values.
     */
    private final class AspectRatioUpdater implements Runnable {
        private float pendingAspectRatio;
        private float pendingViewRatio;
        private boolean pendingResized;
        private boolean isPending;

        @Override
        public void run() {
            // Cleared before the listener check so the next measure posts again even when no
            // listener is set.
            isPending = false;
            if (aspectRatioListener == null) {
                return;
            }
            aspectRatioListener.onAspectRatioChanged(pendingAspectRatio, pendingViewRatio, pendingResized);
        }

        public void postUpdate(float aspectRatio, float viewRatio, boolean mismatch) {
            pendingAspectRatio = aspectRatio;
            pendingViewRatio = viewRatio;
            pendingResized = mismatch;
            if (!isPending) {
                isPending = true;
                AspectRatioFrameLayout.this.post(this);
            }
        }
    }
}
