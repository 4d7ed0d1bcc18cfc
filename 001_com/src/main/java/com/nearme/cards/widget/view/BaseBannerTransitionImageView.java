/*
 * Banner image view that clips its drawing to a rounded rectangle and can be written to a Parcel
 * and rebuilt from one. The corner radius it uses is borderRadius times borderRadiusRate, and
 * per-corner flags from setBorderRadiusEnableList decide which corners are rounded. setImageBitmap
 * keeps the bitmap in a field so writeToParcel can include it. The view also holds an image
 * gradient listener registered as a view tag.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.nearme.cards.widget.drawable.GradientHelper;
import com.nearme.common.util.AppUtil;
import com.nearme.core.R;
import com.nearme.imageloader.listener.ImageGradientListener;
import com.nearme.widget.util.RoundRectPathUtil;

public class BaseBannerTransitionImageView extends AppCompatImageView implements Parcelable, BorderRadiusView {
    public static final Creator<BaseBannerTransitionImageView> CREATOR = new Creator<BaseBannerTransitionImageView>() {
        @Override
        public BaseBannerTransitionImageView createFromParcel(Parcel in) {
            return new BaseBannerTransitionImageView(in);
        }

        @Override
        public BaseBannerTransitionImageView[] newArray(int size) {
            return new BaseBannerTransitionImageView[size];
        }
    };
    float borderRadius;
    /**
     * Multiplier on borderRadius; it defaults to 1, so the full radius applies until it is
     * changed.
     */
    float borderRadiusRate = 1f;
    float borderRadiusRateOffset = 0;
    RectF borderRect = null;
    Bitmap bitmap;
    private boolean[] radiusEnableList;
    protected ImageGradientListener imageListener;

    /**
     * for parcelable using
     */
    public BaseBannerTransitionImageView(Parcel in) {
        // Uses the application context and reads fields in the same order writeToParcel writes
        // them: radius, rate, rect, bitmap. The rate offset and the corner flags are not carried.
        this(AppUtil.getAppContext());
        borderRadius = in.readFloat();
        borderRadiusRate = in.readFloat();
        borderRect = in.readParcelable(RectF.class.getClassLoader());
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public BaseBannerTransitionImageView(Context context) {
        this(context, null);
    }

    public BaseBannerTransitionImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBannerTransitionImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    public float getBorderRadiusRate() {
        return borderRadiusRate;
    }

    @Override
    public void setBorderRadiusRate(float rate) {
        this.borderRadiusRate = rate;

    }

    @Override
    public float getBorderRadiusRateOffset() {
        return borderRadiusRateOffset;
    }

    @Override
    public void setBorderRadiusRateOffset(float offset) {
        borderRadiusRateOffset = offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = null;
        // A zero radius skips clipping entirely. With corner flags, the four flags pass to
        // createRoundRectPath in array order. Without them, all corners share one radius; for
        // example, radius 16 and rate 0.5 clip with 8.
        if (borderRadius != 0) {
            if (radiusEnableList != null) {
                float width = getWidth();
                float height = getHeight();
                path = RoundRectPathUtil.createRoundRectPath(0, 0, width, height, borderRadius * borderRadiusRate * 1f,
                    radiusEnableList[0], radiusEnableList[1], radiusEnableList[2], radiusEnableList[3]);
            } else {
                // The rect is created once and reset to the current size on each draw, so size
                // changes are picked up.
                if (borderRect == null) {
                    borderRect = new RectF(0, 0, getWidth(), getHeight());
                } else {
                    borderRect.set(0, 0, getWidth(), getHeight());
                }
                path = RoundRectPathUtil.createRectFPath(borderRect, borderRadius * borderRadiusRate * 1f);
            }
        }
        if (path != null) {
            // Clipping before super.onDraw makes the image itself draw inside the rounded shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(borderRadius);
        dest.writeFloat(borderRadiusRate);
        dest.writeParcelable(borderRect, flags);
        dest.writeParcelable(bitmap, flags);
    }

    public void setGetImageGradientListener(
        ViewGroup parentView,
        int viewType,
        GradientHelper.ColorGradientListener colorGradientListener) {
        imageListener = GradientHelper.createListener(parentView, this, viewType, colorGradientListener);
        if (imageListener != null) {
            setTag(R.id.tag_icon_gradient_callback, imageListener);
        }
    }

    public ImageGradientListener getImageGradientListener() {
        return imageListener;
    }

    public void removeImageGradientListener() {
        // Removes only the tag; the field still holds the listener.
        setTag(R.id.tag_icon_gradient_callback, null);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bitmap);
    }

    public void setBorderRadiusEnableList(boolean[] enableList) {
        // Null or empty input leaves the current flags unchanged.
        if (enableList == null || enableList.length == 0) {
            return;
        }

        // Flags start all true, and only the first enableList.length entries are copied. So
        // {false, false} on a new view gives {false, false, true, true}. At most four entries fit.
        if (radiusEnableList == null) {
            radiusEnableList = new boolean[]{true, true, true, true};
        }
        System.arraycopy(enableList, 0, radiusEnableList, 0, enableList.length);

    }
}
