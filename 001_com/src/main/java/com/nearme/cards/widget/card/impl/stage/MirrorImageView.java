/*
 * Draws the image stretched sideways as its height grows, then a reflection below it: a vertically
 * flipped copy of the image's lowest rows, or of the wrapped background, covered by a mask chosen
 * by night mode. Sizes come from initSize and adjustHeight, or, when a MirrorSizeProvider is set,
 * from the provider, whose three values replace the stored ones on every draw. adjustHeight
 * changes the image height relative to its base height and redraws only when the height actually
 * changes.
 */
package com.nearme.cards.widget.card.impl.stage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nearme.cards.widget.view.BaseBannerImageView;
import com.nearme.common.AppResources;
import com.nearme.widget.util.NightModeUtil;
import com.nearme.imageloader.drawable.WrappedImageDrawable;

public class MirrorImageView extends BaseBannerImageView {

    public interface MirrorSizeProvider {
        int getImageWidth();
        int getImageHeight();
        int getReflectHeight();
    }

    private Drawable reflectMask;

    private int baseHeight;

    private int reflectHeight;

    /**
     * Image height currently drawn; adjustHeight sets it to baseHeight or baseHeight plus a
     * positive delta.
     */
    private int currentHeight;

    private MirrorSizeProvider sizeProvider;
    private RectF clipRect = new RectF();

    public MirrorImageView(Context context) {
        this(context, null);
    }

    public MirrorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setContentDescription(getResources().getString(AppResources.string.content_description_picture));
    }

    /**
     * Resets the current height to the base height and picks the day or night mask as it stands at
     * the time of the call.
     */
    public void initSize(int baseHeight, int reflectHeight) {
        this.baseHeight = baseHeight;
        this.currentHeight = baseHeight;
        this.reflectHeight = reflectHeight;
        setScaleType(ScaleType.FIT_XY);
        if (NightModeUtil.isNightMode()) {
            setMirrorReflectMask(getResources().getDrawable(AppResources.drawable.stage_image_mirror_reflect_mask_night_mode));
        } else {
            setMirrorReflectMask(getResources().getDrawable(AppResources.drawable.stage_image_mirror_reflect_mask));
        }
    }

    /**
     * Once a provider is set, onDraw takes all three sizes from it instead of the stored fields.
     */
    public void setSizeProvider(MirrorSizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
        setScaleType(ImageView.ScaleType.FIT_XY);
        if (NightModeUtil.isNightMode()) {
            setMirrorReflectMask(getResources().getDrawable(AppResources.drawable.stage_image_mirror_reflect_mask_night_mode));
        } else {
            setMirrorReflectMask(getResources().getDrawable(AppResources.drawable.stage_image_mirror_reflect_mask));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        int h1 = currentHeight;
        int h2 = baseHeight;
        int h3 = reflectHeight;

        if (sizeProvider != null) {
            h1 = sizeProvider.getImageHeight();
            h2 = sizeProvider.getImageWidth();
            h3 = sizeProvider.getReflectHeight();
        }

        // The reflection height is not checked here; the reflection is skipped further down when
        // it is below 1.
        if (h1 < 1 || h2 < 1) {
            super.onDraw(canvas);
            return;
        }

        Drawable backgroundDrawable = null;
        boolean isWrapped = drawable instanceof WrappedImageDrawable;
        Drawable contentDrawable = drawable;

        if (isWrapped) {
            WrappedImageDrawable blurDrawable = (WrappedImageDrawable) drawable;
            Drawable drawableTemp = blurDrawable.getContentDrawable();
            if (drawableTemp == null) {
                super.onDraw(canvas);
                return;
            }
            contentDrawable = drawableTemp;

            if (WrappedImageDrawable.hasBackgroundDrawable(drawable)) {
                backgroundDrawable = blurDrawable.getBackgroundDrawable();
            }
        }

        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The drawable is widened equally on both sides by the same ratio h1/h2. For example,
        // contentWidth 300, h2 200 and h1 240 give a distance of 40*300/400 = 30, so the bounds
        // run from -30 to 330, which is 360 wide.
        int distance = (int) ((float) (h1 - h2) * contentWidth / (h2 * 2.0f));
        int left = -distance;
        int right = contentWidth + distance;
        
        contentDrawable.setBounds(left, 0, right, h1);
        if (isWrapped) {
            contentDrawable.draw(canvas);
        } else {
            // An unwrapped image is drawn by ImageView using the bounds set just above.
            super.onDraw(canvas);
        }

        if (h3 < 1) {
            return;
        }

        // The flip plus a shift of -h1-h3 maps background row y to h1 + h3 - y. For example, with
        // h1 240 and h3 60, rows 0 to 60 land upside down between 300 and 240.
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(left, 0, right, h3);
            canvas.save();
            canvas.scale(1, -1);
            canvas.translate(0, -h1 - h3);
            backgroundDrawable.draw(canvas);
            canvas.restore();
        } else {
            // The clip is set before the flip, in view coordinates. The shift of -2*h1 maps image
            // row y to 2*h1 - y. For example, with h1 240 and h3 60, rows 180 to 240 appear
            // flipped between 240 and 300, and the rest of the mirror is clipped away.
            canvas.save();
            clipRect.set(0, 0, getWidth(), h1 + h3);
            canvas.clipRect(clipRect);
            canvas.scale(1, -1);
            canvas.translate(0, -h1 * 2);
            drawable.draw(canvas);
            canvas.restore();
        }

        // The mask spans the full view width over the reflection strip just below the image.
        if (reflectMask != null) {
            canvas.save();
            canvas.translate(0, h1);
            reflectMask.setBounds(0, 0, getWidth(), h3);
            reflectMask.draw(canvas);
            canvas.restore();
        }
    }

    public void setMirrorReflectMask(Drawable drawable) {
        this.reflectMask = drawable;
    }

    /**
     * A positive d sets the height to base plus d, a negative d returns it to the base height, and
     * 0 keeps the current height. For example, base 200 and d 40 give 240, and invalidate runs
     * only when the value changes.
     */
    public void adjustHeight(int d) {
        int h = currentHeight;
        if (d > 0) {
            h = baseHeight + d;
        }
        if (d < 0) {
            h = baseHeight;
        }

        if (h != currentHeight) {
            currentHeight = h;
            invalidate();
        }
    }
}
