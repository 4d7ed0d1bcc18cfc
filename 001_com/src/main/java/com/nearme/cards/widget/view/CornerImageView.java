/*
 * An ImageView that can draw its image with rounded corners and an optional thin border. init
 * reads the XML attributes, and setIsRoundCorner and setIsRoundStroke create the paints.
 * onSizeChanged builds the rectangles to fill, and onDraw paints the image through a BitmapShader
 * stretched to the view size. Any corner left out of the mCorners bit mask is squared off again.
 * Images set through setImageResource, and any failure while building the shader, fall back to
 * plain ImageView drawing. setImageUrl hands loading to the shared ImageLoader, which then sets
 * the result on this view.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nearme.ComponentManager;
import com.nearme.imageloader.ImageLoader;
import com.nearme.imageloader.LoadOptions;
import com.nearme.module.R;

public class CornerImageView extends ImageView {

    /**
     * Bit flags for mCorners that name which corners stay rounded. They can be combined, and
     * CORNER_ALL is 15.
     */
    public static final int CORNER_NONE = 0;
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 1 << 1;
    public static final int CORNER_BOTTOM_LEFT = 1 << 2;
    public static final int CORNER_BOTTOM_RIGHT = 1 << 3;
    public static final int CORNER_ALL = CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_LEFT
            | CORNER_BOTTOM_RIGHT;
    /**
     * Default mask value, meaning all four corners stay rounded and no squaring is done.
     */
    public static final int CORNER_DEFAULT = -10;
    private static final int ROUND_STROKE_COLOR = 0x7fd7d7d7;    // 半透明灰色，描边的颜色
    private Paint mBitmapPaint;
    private String mUrl;
    private BitmapShader mBitmapShader;
    private Matrix mMatrix;
    private float mCornerRadius = 0;
    private RectF mRoundRect;
    private PaintFlagsDrawFilter mFilter;
    private boolean isRoundCorner = false;

    private boolean isRoundStroke = false;      // 圆角描边
    private Paint mStrokePaint;
    private RectF mBorderRect;

    private Animation enterAnimation = null;

    /**
     * Resource id from the last setImageResource call; any non-zero value turns off the rounded
     * drawing. setImageBitmap and setImageDrawable reset it to 0.
     */
    private int defaultSRC = 0;

    private int mCorners = CORNER_DEFAULT;

    private ImageLoader mImageLoader = null;

    public CornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CornerImageView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Adds 0.5 before cutting off the fraction, so the result is rounded. Example: 14dp at density
     * 3 gives 42.5, which becomes 42px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private Bitmap drawableToBitamp(Drawable drawable) {

        Bitmap bitmap = null;
        try {
            // A BitmapDrawable's own bitmap is used without copying. Any other drawable is
            // rendered into a new ARGB_8888 bitmap the size of the view, so a view with zero width
            // or height makes creation throw, and the method then returns null.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                bitmap = bd.getBitmap();
            } else {
                int iw = drawable.getIntrinsicWidth();
                int ih = drawable.getIntrinsicHeight();
                iw = getWidth();
                ih = getHeight();
                bitmap = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, iw, ih);
                drawable.draw(canvas);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.CornerImageView);

            isRoundCorner = a.getBoolean(
                    R.styleable.CornerImageView_roundedCorners,
                    false);
            if (isRoundCorner) {
                // The radius defaults to 14dp, and cornersSize overrides it. The radius is left at
                // 0 when roundedCorners is false.
                mCornerRadius = dip2px(getContext(), 14);
                mCornerRadius = a.getDimension(
                        R.styleable.CornerImageView_cornersSize,
                        mCornerRadius);
            }

            mCorners = a.getInt(R.styleable.CornerImageView_needRoundCorners, CORNER_DEFAULT);

            int id = a.getResourceId(R.styleable.CornerImageView_enterAnimatin, -1);
            if (id != -1) {
                enterAnimation = AnimationUtils.loadAnimation(context, id);
            }

            isRoundStroke = a.getBoolean(R.styleable.CornerImageView_roundedStroke, false);

            a.recycle();
        }
        // Run even without attributes, so the paints match the flags. Until setIsRoundCorner(true)
        // runs, mBitmapPaint and mMatrix stay null.
        setIsRoundCorner(isRoundCorner);
        setIsRoundStroke(isRoundStroke);
    }

    private boolean setUpShader(Drawable drawable) {
        if (drawable == null) {
            return false;
        }
        Bitmap bitmap = drawableToBitamp(drawable);
        if (bitmap != null) {
            // A new shader is built on every draw, so a changed drawable or size is picked up
            // without any cache.
            mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            float scaleX = 1f;
            float scaleY = 1f;
            // The X and Y scales are worked out separately, so the image is stretched rather than
            // cropped. Example: a 100x50 bitmap in a 200x200 view gives scaleX 2 and scaleY 4.
            if (bitmap.getWidth() != getWidth()
                    || bitmap.getHeight() != getHeight()) {
                // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例
                scaleY = getHeight() * 1.0f / bitmap.getHeight();
                scaleX = getWidth() * 1.0f / bitmap.getWidth();
            }
            mMatrix.setScale(scaleX, scaleY);// 设置缩放矩阵
            mBitmapShader.setLocalMatrix(mMatrix);// 设置变换矩阵
            mBitmapPaint.setShader(mBitmapShader);// 设置shader

            return true;
        }

        return false;
    }

    public boolean getIsRoundCorner() {
        return isRoundCorner;
    }

    public boolean getIsRoundStroke() {
        return isRoundStroke;
    }

    public void initView(String url) {
        mUrl = url;
        // The loader is fetched again on every call; setImageUrl depends on this call running
        // first.
        mImageLoader = ComponentManager.getInstance().getImageLoader();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
        }
        /** 如果是圆角则自己处理图片的显示 */
        if (isRoundCorner && defaultSRC == 0 && mRoundRect != null) {
            canvas.setDrawFilter(mFilter);
            boolean t = setUpShader(drawable);
            if (t) {
                canvas.drawRoundRect(mRoundRect, mCornerRadius, mCornerRadius, mBitmapPaint);
                if (isRoundStroke && mBorderRect != null) {
                    canvas.drawRoundRect(mBorderRect, mCornerRadius, mCornerRadius, mStrokePaint);
                }
                if (mCorners != CORNER_DEFAULT) {
                    // The result marks the corners not asked to be rounded. Each of them is
                    // painted over with a square of the same shader, hiding the curve. Example:
                    // mCorners 3 (both top corners) gives 12, so both bottom corners become
                    // square.
                    int relatives = ~mCorners & CORNER_ALL;
                    if ((relatives & CORNER_TOP_LEFT) != 0) {
                        canvas.drawRect(0, 0, mCornerRadius, mCornerRadius, mBitmapPaint);
                    }
                    if ((relatives & CORNER_TOP_RIGHT) != 0) {
                        canvas.drawRect(mRoundRect.right - mCornerRadius, 0, mRoundRect.right,
                                mCornerRadius, mBitmapPaint);
                    }
                    if ((relatives & CORNER_BOTTOM_LEFT) != 0) {
                        canvas.drawRect(0, mRoundRect.bottom - mCornerRadius, mCornerRadius,
                                mRoundRect.bottom, mBitmapPaint);
                    }
                    if ((relatives & CORNER_BOTTOM_RIGHT) != 0) {
                        canvas.drawRect(mRoundRect.right - mCornerRadius, mRoundRect.bottom
                                - mCornerRadius, mRoundRect.right, mRoundRect.bottom, mBitmapPaint);
                    }
                }
            } else {
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isRoundCorner) {
            // The rects are built only for flags already set when the size changes. They cover the
            // whole view.
            mRoundRect = new RectF(0, 0, w, h);
        }
        if (isRoundStroke) {
            mBorderRect = new RectF(0, 0, w, h);
            // Moved in by 1px so the 1px stroke drawn on its edge stays inside the view instead of
            // being cut off.
            mBorderRect.inset(1, 1);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        defaultSRC = 0;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        defaultSRC = 0;
        super.setImageDrawable(drawable);
        if (enterAnimation != null
                && (!enterAnimation.hasStarted() || enterAnimation.hasEnded())) {
            startAnimation(enterAnimation);
        }
    }

    @Override
    public void setImageResource(int resId) {
        defaultSRC = resId;
        try {
            super.setImageResource(resId);
            if (enterAnimation != null
                    && (!enterAnimation.hasStarted() || enterAnimation.hasEnded())) {
                startAnimation(enterAnimation);
            }
        } catch (Throwable e) {
            // 忽略异常
            return;
        }
    }

    public void setImageUrl(String url) {
        initView(url);
        mImageLoader.loadAndShowImage(url, this, null);

    }

    public void setImageUrl(String url, int placeholder) {
        initView(url);
        LoadOptions option = new LoadOptions.LoadOptionsBuilder().setPlaceholderRes(placeholder).build();
        mImageLoader.loadAndShowImage(url, this, option);
    }

    public void setIsRoundCorner(boolean isRoundCorner) {
        this.isRoundCorner = isRoundCorner;
        if (isRoundCorner) {
            mMatrix = new Matrix();
            mBitmapPaint = new Paint();
            mBitmapPaint.setAntiAlias(true);
            mFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }

    }

    public void setIsRoundStroke(boolean isRoundStroke) {
        this.isRoundStroke = isRoundStroke;
        if (isRoundStroke) {
            mStrokePaint = new Paint();
            mStrokePaint.setAntiAlias(true);
            mStrokePaint.setColor(ROUND_STROKE_COLOR);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeWidth(1);
        }

    }
}
