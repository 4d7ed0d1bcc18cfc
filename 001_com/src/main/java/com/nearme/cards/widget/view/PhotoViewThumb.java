/*
 * Draws an image and works out where that image actually lands inside the view for the current
 * scale type, can clip itself to rounded corners, and can report that placement relative to the
 * content root. setImageDrawable, setScaleType and onSizeChanged each call initBase, which
 * rebuilds mImgRect from the drawable's size and the view size. initBase does nothing until both a
 * drawable with a usable size has been set and a positive height has been seen, so whichever of
 * those happens last does the first calculation. A positive rotate rate pins the scale type to
 * MATRIX, and drawables wider than that ratio are turned 90 degrees and stretched to fill the
 * view. getInfo combines mImgRect with the view's on-screen offset into a PhotoLayoutInfo.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.nearme.core.photo.PhotoLayoutInfo;
import com.nearme.widget.util.ColorUtils;

/**
 * 可选圆角的图片缩略图控件
 */
public class PhotoViewThumb extends AppCompatImageView {

    /**
     * 实际的图片大小,匹配了 scaleType的viewRect
     * 坐标原点在 本控件
     */
    private RectF mImgRect = new RectF();
    /**
     * 控件整体的大小
     */
    private RectF mWidgetRect = new RectF();

    /**
     * 图片宽高比大于该值时,以MATRIX方式展示,并按需旋转90度
     */
    private float mRotateJudgeRate;
    /**
     * 矩阵展现组合矩阵
     */
    private Matrix mSynthesisMatrix = new Matrix();

    /**
     * 图片是否需要旋转
     */
    private boolean drawableNeedRote90;

    /**
     * 是否有图片
     */
    private boolean hasDrawable;

    /**
     * 是否已获取到控件的尺寸
     */
    private boolean isKnowSize;
    /**
     * 上次记录的控件高度
     */
    private int knowSizeHeight;

    /**
     * Radius in pixels. The clip is applied only when mEnableRadius is set and the cached size is
     * at least this large (width >= radius, height > radius).
     */
    private int mRadius = 0;
    private boolean mEnableRadius = false;

    /**
     * Size cached in onLayout and read by onDraw, so no corner clip is drawn before the first
     * layout, while both are still 0.
     */
    private int width;
    private int height;

    /**
     * Only invalidates when rounding is on, because the radius has no visible effect otherwise.
     */
    public void setRadiusDP(float dp) {
        mRadius = ColorUtils.dpToPx(getContext(), dp);
        if (mEnableRadius) {
            invalidate();
        }
    }

    /**
     * 设置是否需要圆角
     *
     * @param enableRadius 是否需要启用
     */
    public void setEnableRadius(boolean enableRadius) {
        mEnableRadius = enableRadius;
        invalidate();
    }

    public PhotoViewThumb(Context context) {
        super(context);
    }

    public PhotoViewThumb(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewThumb(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取图片高度
     */
    private int getDrawableHeight(Drawable drawable) {
        // Tries the intrinsic height, then the minimum height, then the bounds height, and returns
        // the last one even if it is 0 or less.
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableHeight <= 0) {
            drawableHeight = drawable.getMinimumHeight();
        }
        if (drawableHeight <= 0) {
            drawableHeight = drawable.getBounds().height();
        }
        return drawableHeight;
    }

    /**
     * 获取图片宽度
     */
    private int getDrawableWidth(Drawable drawable) {
        int drawableWidth = drawable.getIntrinsicWidth();
        if (drawableWidth <= 0) {
            drawableWidth = drawable.getMinimumWidth();
        }
        if (drawableWidth <= 0) {
            drawableWidth = drawable.getBounds().width();
        }
        return drawableWidth;
    }

    /**
     * Adds this view's left/top and each ancestor's left/top, minus each ancestor's scroll (but
     * not this view's own scroll), to whatever pos already holds. The walk stops at the
     * android.R.id.content view, so the result is relative to the content root rather than the
     * window.
     */
    private void getLocation(View view, int[] pos) {
        pos[0] = pos[0] + view.getLeft();
        pos[1] = pos[1] + view.getTop();
        ViewParent parent = view.getParent();

        while (parent instanceof View) {
            View parentView = (View) parent;
            // 到达内容根布局时直接结束
            if (parentView.getId() == android.R.id.content) {
                return;
            }
            pos[0] -= parentView.getScrollX();
            pos[1] -= parentView.getScrollY();
            pos[0] += parentView.getLeft();
            pos[1] += parentView.getTop();
            parent = parentView.getParent();
        }

        pos[0] = (int) (pos[0] + 0.5F);
        pos[1] = (int) (pos[1] + 0.5F);
    }

    /**
     * 判断Drawable是否有尺寸
     */
    private boolean hasSize(Drawable drawable) {
        // True when any one of the three sources gives both a positive width and a positive
        // height, matching the fallback order of getDrawableWidth/Height.
        if ((drawable.getIntrinsicHeight() > 0 && drawable.getIntrinsicWidth() > 0) ||
                (drawable.getMinimumWidth() > 0 && drawable.getMinimumHeight() > 0) ||
                (drawable.getBounds().width() > 0 && drawable.getBounds().height() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * 生成图片的位置信息
     */
    public PhotoLayoutInfo getInfo() {
        // Example: view at (10, 200) with mImgRect (0, 50, 300, 250) gives imgRect (10, 250, 310,
        // 450) and imgLocRect (10, 200, 310, 400), i.e. the same size anchored at the view's
        // corner.
        int[] pos = new int[] {0, 0};
        getLocation(this, pos);
        RectF imgRect = new RectF();
        RectF imgLocRect = new RectF();
        imgRect.set(pos[0] + mImgRect.left, pos[1] + mImgRect.top, pos[0] + mImgRect.right, pos[1]
                + mImgRect.bottom);
        imgLocRect.set(pos[0], pos[1], pos[0] + mImgRect.width(), pos[1] + mImgRect
                .height());
        return new PhotoLayoutInfo(imgRect, imgLocRect, mImgRect, mWidgetRect,
                getScaleType(), mRotateJudgeRate);

    }

    /**
     * 根据图的情况，计算图片区域
     */
    private void initBase() {
        // Both guards are needed because the drawable and the view size arrive in either order;
        // the later caller does the work.
        if (!hasDrawable) {
            return;
        }
        if (!isKnowSize) {
            return;
        }
        Drawable drawable = getDrawable();
        int vWidth = getWidth();
        int vHeight = getHeight();
        int drawableWidth = getDrawableWidth(drawable);
        int drawableHeight = getDrawableHeight(drawable);

        // The FIT_* cases scale to fit both width and height, like ImageView's own fit. For example, a 100x50
        // drawable in a 200x300 view gives scale 2 and a 200x100 rect; FIT_CENTER offsets it to
        // top 100.
        switch (getScaleType()) {
            case FIT_XY:
                mImgRect.set(0, 0, vWidth, vHeight);
                break;
            // Both leftovers go fully to the offsets, so the image sits at the bottom-right. A
            // 100x50 drawable in a 200x300 view gives rect (0, 200, 200, 300).
            case FIT_END:
                //等比缩放至
                float scaleRate = Math.min(vWidth / (float) drawableWidth, vHeight / (float) drawableHeight);
                float dh = drawableHeight * scaleRate;
                float offset = vHeight - dh;
                float offsetX = vWidth - drawableWidth * scaleRate;
                mImgRect.set(offsetX, offset, offsetX + drawableWidth * scaleRate, dh + offset);
                break;
            case FIT_START:
                //等比缩放至
                scaleRate = Math.min(vWidth / (float) drawableWidth, vHeight / (float) drawableHeight);
                // No offset: the scaled image is anchored at the top-left.
                mImgRect.set(0, 0, drawableWidth * scaleRate, drawableHeight * scaleRate);
                break;
            case FIT_CENTER:
                //等比缩放至
                scaleRate = Math.min(vWidth / (float) drawableWidth, vHeight / (float) drawableHeight);
                dh = drawableHeight * scaleRate;
                offset = (vHeight - dh) * 0.5f;
                offsetX = (vWidth - drawableWidth * scaleRate) * 0.5f;
                mImgRect.set(offsetX, offset, offsetX + drawableWidth * scaleRate, dh + offset);
                break;
            // Only ever shrinks. A 40x40 drawable in a 100x50 view keeps scale 1, and x = (int)(30
            // + 0.5) = 30, y = (int)(5 + 0.5) = 5, giving (30, 5, 70, 45).
            case CENTER_INSIDE:
                //宽或高大于控件,则不能展示全部
                if (drawableWidth > vWidth || drawableHeight > vHeight) {
                    scaleRate = Math.min(vWidth / (float) drawableWidth, vHeight / (float) drawableHeight);
                } else {
                    scaleRate = 1;
                }
                float dw = scaleRate * drawableWidth;
                dh = scaleRate * drawableHeight;
                //居中,宽高的一半为小数时，强制修改为整数
                float x = (int) ((vWidth - dw) * 0.5f + 0.5f);
                float y = (int) ((vHeight - dh) * 0.5f + 0.5f);
                mImgRect.set(x, y, x + dw, y + dh);
                break;
            case CENTER_CROP:
                //短边对齐控件,长边宽出
                if (drawableWidth * vHeight > vWidth * drawableHeight) {
                    //高是短边
                    scaleRate = vHeight / (float) drawableHeight;
                    offset = (vWidth - scaleRate * drawableWidth) * 0.5f;
                    mImgRect.set(offset, 0, offset + scaleRate * drawableWidth, scaleRate *
                            drawableHeight);
                } else {
                    //宽是短边
                    scaleRate = vWidth / (float) drawableWidth;
                    offset = (vHeight - scaleRate * drawableHeight) * 0.5f;
                    mImgRect.set(0, offset, scaleRate * drawableWidth, offset +
                            scaleRate * drawableHeight);
                }
                break;
            case CENTER:
                //居中
                x = (int) ((vWidth - drawableWidth) * 0.5f + 0.5f);
                y = (int) ((vHeight - drawableHeight) * 0.5f + 0.5f);
                mImgRect.set(x, y, x + drawableWidth, y + drawableHeight);
                break;
            case MATRIX:
                //旋转90度或拉伸至控件大小
                if (mRotateJudgeRate > 0) {
                    mImgRect.set(0, 0, vWidth, vHeight);
                    mSynthesisMatrix.reset();
                    if (drawableNeedRote90) {
                        mSynthesisMatrix.postRotate(90);
                        mSynthesisMatrix.postScale(vWidth / (float) drawableHeight, vHeight / (float) drawableWidth);
                        mSynthesisMatrix.postTranslate(vWidth, 0);
                    } else {
                        mSynthesisMatrix.setScale(vWidth / (float) drawableWidth, vHeight / (float) drawableHeight);
                    }
                    setImageMatrix(mSynthesisMatrix);
                } else {
                    // Reports the drawable at its own size at the origin, without reading the
                    // current image matrix.
                    mImgRect.set(0, 0, drawableWidth, drawableHeight);
                }
                break;
            default:
                mImgRect.set(0, 0, drawableWidth, drawableHeight);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each corner is a quadratic curve with its control point at the corner. The clip is set
        // before super.onDraw, so it shapes the image content; the background is drawn earlier by
        // View.draw and is not clipped.
        if (mEnableRadius && width >= mRadius && height > mRadius) {
            Path path = new Path();
            path.moveTo(mRadius, 0);
            path.lineTo(width - mRadius, 0);
            path.quadTo(width, 0, width, mRadius);
            path.lineTo(width, height - mRadius);
            path.quadTo(width, height, width - mRadius, height);
            path.lineTo(mRadius, height);
            path.quadTo(0, height, 0, height - mRadius);
            path.lineTo(0, mRadius);
            path.quadTo(0, 0, mRadius, 0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here for onDraw.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // mWidgetRect follows every size change, but initBase reruns only on the first positive
        // height or a later height change. A width-only change, for example 300x200 to 400x200,
        // leaves mImgRect as it was.
        mWidgetRect.set(0, 0, w, h);

        if (!isKnowSize && h > 0) {
            isKnowSize = true;
            knowSizeHeight = h;
            initBase();
        } else if (h > 0 && knowSizeHeight > 0 && h != knowSizeHeight) {
            knowSizeHeight = h;
            initBase();
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A null drawable only clears hasDrawable; mImgRect keeps its last values.
        if (drawable == null) {
            hasDrawable = false;
        } else {
            // A drawable with no usable size leaves hasDrawable, the rotation flag and mImgRect
            // unchanged.
            if (!hasSize(drawable)) {
                return;
            }
            hasDrawable = true;

            int drawableWidth = getDrawableWidth(drawable);
            int drawableHeight = getDrawableHeight(drawable);
            // Rotation is flagged only when the scale type is MATRIX at this moment, which a
            // positive rotate rate forces.
            if (drawableWidth > 0 && drawableHeight > 0
                    && getScaleType() == ScaleType.MATRIX && mRotateJudgeRate > 0
                    && (float) drawableWidth / (float) drawableHeight > mRotateJudgeRate) {
                // Example: with rate 1.5, a 300x100 drawable (ratio 3) is rotated, while a 120x100
                // one (ratio 1.2) is only stretched.
                drawableNeedRote90 = true;
            } else {
                drawableNeedRote90 = false;
            }
            initBase();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // A resource that fails to load becomes null and is handled like setImageDrawable(null),
        // so no exception leaves this method.
        Drawable drawable = null;
        try {
            drawable = getResources().getDrawable(resId);
        } catch (Exception e) {

        }
        setImageDrawable(drawable);
    }

    /**
     * 图片像素的长宽比,大于这个比例将会旋转
     */
    public void setRotateJudgeRate(float rotateJudgeRate) {
        // drawableNeedRote90 is computed only in setImageDrawable, so the rate must be set before
        // the image for rotation to take effect. A zero or negative rate does not restore the
        // previous scale type.
        this.mRotateJudgeRate = rotateJudgeRate;
        if (mRotateJudgeRate > 0) {
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // While a positive rate is set, the requested type is ignored and MATRIX is applied only
        // if it is not already current. Otherwise, repeating the current type is a no-op and skips
        // initBase.
        ScaleType type = getScaleType();
        if (mRotateJudgeRate > 0 && type != ScaleType.MATRIX) {
            super.setScaleType(ScaleType.MATRIX);
            initBase();
        } else if (type != scaleType) {
            super.setScaleType(scaleType);
            initBase();
        }
    }
}
