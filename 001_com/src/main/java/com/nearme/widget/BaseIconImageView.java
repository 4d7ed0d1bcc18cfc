/*
 * Draws an icon image with a thin rounded outline and an optional label bitmap in the bottom-right
 * corner, and picks a placeholder drawable that matches its corner radius. The radius comes from
 * an XML attribute or from setCornerRadius. If neither set it, the radius is worked out lazily
 * from the layout height, scaled against a default size and radius. onDraw lets ImageView draw the
 * image, strokes a cached rounded path and draws the label, then hands the canvas to the
 * ViewPresenter of the current ViewLayer. That presenter also receives the attach, detach,
 * inflate, measure, layout and size-change callbacks. Writing to a Parcel covers only the radius
 * and the path cache key.
 */
package com.nearme.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heytap.nearx.uikit.internal.utils.RoundRectUtil;
import com.nearme.common.util.AppUtil;
import com.nearme.widget.util.DisplayUtil;
import com.nearme.widget.util.NightModeUtil;

import java.util.HashMap;
import java.util.Map;

import resources.R;

/**
 * 默认图圆角计算逻辑
 */
public class BaseIconImageView extends ImageView implements Parcelable, ViewLayerHost {
    /**
     * Sentinel meaning no radius was given in XML. calCornerRadius replaces it later using the
     * layout params.
     */
    private static final int UNSET_CORNER_RADIUS = -2;
    private static final float SIZE_19_DP = 19.0f;
    private static final float SIZE_18_33_DP = 18.33f;
    private static final float SIZE_14_66_DP = 14.66f;
    private static final float SIZE_14_2_DP = 14.2f;
    private static final float SIZE_12_66_DP = 12.66f;
    private static final float SIZE_11_91_DP = 11.91f;
    private static final float SIZE_11_33_DP = 11.33f;
    private static final float SIZE_9_DP = 9f;
    private static final float SIZE_6_66_DP = 6.66f;
    private static final float SIZE_4_33_DP = 4.33f;


    /**
     * Maps a corner radius in dp to a placeholder drawable. Lookups use Float equality, so a
     * radius finds an entry only when its dp value equals a key exactly.
     */
    private static final Map<Float, Integer> resourceBySize = new HashMap<>(16);
    static {
        resourceBySize.put(SIZE_19_DP, R.drawable.card_default_rect_19_dp);
        resourceBySize.put(SIZE_18_33_DP, R.drawable.card_default_rect_18_33_dp);
        resourceBySize.put(SIZE_14_66_DP, R.drawable.card_default_rect_14_66_dp);
        resourceBySize.put(SIZE_14_2_DP, R.drawable.card_default_rect_14_20_dp);
        resourceBySize.put(SIZE_12_66_DP, R.drawable.card_default_rect_12_66_dp);
        resourceBySize.put(SIZE_11_91_DP, R.drawable.card_default_rect_11_33_dp);
        resourceBySize.put(SIZE_11_33_DP, R.drawable.card_default_rect_11_33_dp);
        resourceBySize.put(SIZE_9_DP, R.drawable.card_default_rect_9_dp);
        resourceBySize.put(SIZE_6_66_DP, R.drawable.card_default_rect_6_66_dp);
        resourceBySize.put(SIZE_4_33_DP, R.drawable.card_default_rect_4_33_dp);
    }

    private static final int NONE = 0;
    /**
     * Holder of the optional ViewPresenter. setViewLayer may replace it or set it to null, and
     * getViewPresenter tolerates null.
     */
    private ViewLayer viewLayer = new ViewLayer();


    private static final String TAG = "BaseIconImageView";
    /**
     * default rect's size and corner radius
     */
    private static final int DEFAULT_SIZE = DisplayUtil.getDefaultSize();
    /**
     * Both defaults are computed once, when the class loads. The radius is converted with the
     * application context from AppUtil. DEFAULT_SIZE is the reference height that calCornerRadius
     * compares layout heights against.
     */
    private static final int DEFAULT_RADIUS = DisplayUtil.dpToPx(AppUtil.getAppContext(), DisplayUtil.getDefaultRadiusDp());
    /**
     * Black at about 10 percent opacity (alpha 0x1a = 26 of 255).
     */
    private static final int DEFAULT_STROKE_COLOR = Color.argb(0x1a, 0x00, 0x00, 0x00);
    /**
     * Static, so turning on debug logging affects every instance.
     */
    private static boolean debugable = false;



    /**
     * Radius in pixels. NONE means no stroke is drawn, and UNSET_CORNER_RADIUS means the radius is
     * resolved from the layout params on demand.
     */
    private int cornerRadius = NONE;
    private Paint strokePaint;
    /**
     * Together with cachedHeight and cachedWidth, this is the key for clipPath; getPath rebuilds
     * the path whenever any of the three differs.
     */
    private int cachedCornerRadius = NONE;
    private int cachedHeight = NONE;
    private int cachedWidth = NONE;
    private Path clipPath;
    private int strokeColor = DEFAULT_STROKE_COLOR;
    /**
     * Dp mirror of cornerRadius. It is used as the key into resourceBySize and stays 0 until a
     * positive radius is known.
     */
    private float cornerRadiusDp = 0;
    private boolean showGpLabel = false;
    private boolean showStroke = true;
    private Bitmap gpLabelBitmap = null;


    public BaseIconImageView(Context context) {
        this(context, null);
    }

    private Paint getPaint() {
        // Created on first use. The color is read from strokeColor at that moment.
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(1);
        }
        return strokePaint;
    }

    private Path getPath() {
        int currentH = getHeight();
        int currentW = getWidth();

        Path path = this.clipPath;
        if (cachedHeight != currentH
                || cachedWidth != currentW
                || cachedCornerRadius != cornerRadius
                || path == null) {

            // The rectangle is inset by 1px on every side so the 1px stroke stays inside the view.
            // For example, a 100x100 view gives a path from 1,1 to 99,99.
            RectF rectF = new RectF();
            rectF.left = 1;
            rectF.top = 1;
            rectF.right = currentW - 1;
            rectF.bottom = currentH - 1;

            path = RoundRectUtil.INSTANCE.getPath(rectF, cornerRadius);

            cachedWidth = currentW;
            cachedHeight = currentH;
            cachedCornerRadius = cornerRadius;
            this.clipPath = path;
        }

        return path;
    }

    private ViewPresenter getViewPresenter() {
        ViewPresenter presenter = null;
        ViewLayer viewLayer = getViewLayer();
        if (viewLayer != null) {
            ViewPresenter viewPresenter = viewLayer.getPresenter();
            presenter = viewPresenter;
        }
        return presenter;
    }

    private void calCornerRadius() {
        // Does anything only while the radius is still the sentinel, so a radius from an attribute
        // or from setCornerRadius is never overwritten.
        if (cornerRadius == UNSET_CORNER_RADIUS) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                final int height = layoutParams.height;
                // Both layout dimensions must be fixed positive pixel sizes. MATCH_PARENT and
                // WRAP_CONTENT are negative, so such views keep the sentinel, and getCornerRadius
                // reports 0 for them.
                if (height > 0 && layoutParams.width > 0) {
                    // A height equal to DEFAULT_SIZE takes DEFAULT_RADIUS directly. Any other
                    // height gets its radius from DisplayUtil.computeCornerRadius, given the
                    // default size and radius and that height.
                    if (height == DEFAULT_SIZE) {
                        cornerRadius = DEFAULT_RADIUS;
                    } else {
                        cornerRadius = DisplayUtil.computeCornerRadius(DEFAULT_SIZE, DEFAULT_RADIUS, height);
                    }
                }
            }
            if (cornerRadius > 0) {
                cornerRadiusDp = DisplayUtil.pxToDp(AppUtil.getAppContext(), cornerRadius);
            }
            if (debugable) {
                Log.w(TAG, String.format("calCornerRadius height = %s, cornerRadius = %s, cornerRadiusDp = %s,  showGPLabel = %s",
                        layoutParams != null ? layoutParams.height : -99,
                        cornerRadius, cornerRadiusDp, showGpLabel));
            }
        }
    }

    private void drawGpLabel(Canvas canvas) {
        canvas.save();
        // The bitmap is decoded on first use and decoded again if it has been recycled.
        if (gpLabelBitmap == null || gpLabelBitmap.isRecycled()) {
            gpLabelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gp_icon);
        }

        // The label sits in the bottom-right corner, inset by 3dp. For example, a 120px view, a
        // 30px bitmap and 3dp at density 3 (9px) put its left edge at 120 - 30 - 9 = 81.
        canvas.drawBitmap(gpLabelBitmap,
                getWidth() - gpLabelBitmap.getWidth() - DisplayUtil.dpToPx(getContext(), 3.0f),
                getHeight() - gpLabelBitmap.getHeight() - DisplayUtil.dpToPx(getContext(), 3.0f), null);
        canvas.restore();
    }

    private void drawStroke(Canvas canvas) {
        Path path = getPath();
        canvas.drawPath(path, getPaint());
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // 加载自己定义的配置
        TypedArray array = null;
        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null) {
                // The theme is preferred so that theme-level style values apply. The context is
                // the fallback when getTheme returns null.
                array = theme.obtainStyledAttributes(attrs, R.styleable.BaseIconImageView, defStyleAttr, 0);
            } else {
                array = context.obtainStyledAttributes(attrs, R.styleable.BaseIconImageView, defStyleAttr, 0);
            }
            showStroke = array.getBoolean(R.styleable.BaseIconImageView_show_stroke, true);
            strokeColor = array.getColor(R.styleable.BaseIconImageView_stroke_color, DEFAULT_STROKE_COLOR);
            // If iconRadius_in_dimension is missing, the sentinel is kept, which defers the radius
            // to the calculation at layout time.
            cornerRadius = array.getDimensionPixelSize(R.styleable.BaseIconImageView_iconRadius_in_dimension, UNSET_CORNER_RADIUS);
            if (cornerRadius > 0) {
                cornerRadiusDp = DisplayUtil.pxToDp(AppUtil.getAppContext(), cornerRadius);
            }
            showGpLabel = array.getBoolean(R.styleable.BaseIconImageView_show_gp_label, showGpLabel);
            if (debugable) {
                Log.w(TAG, String.format("init cornerRadius = %d, showGPLabel = %s", cornerRadius, showGpLabel));
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    public static void setDebugable(boolean debug) {
        debugable = debug;
    }

    public float getConrnerRadiusDp() {
        // The radius is resolved first so the dp value reflects the layout params. The result is 0
        // while the radius is still unresolved.
        calCornerRadius();
        return cornerRadiusDp;
    }

    public int getCornerRadius() {
        calCornerRadius();
        return cornerRadius == UNSET_CORNER_RADIUS ? NONE : cornerRadius;
    }

    public int getDefaultResourceId() {
        calCornerRadius();
        // Looks up the exact dp value. With no matching key, a radius of 0 gets the plain
        // rectangle and any other radius gets the 14.66dp shape.
        Integer drawableId = resourceBySize.get(cornerRadiusDp);
        if(drawableId == null){
            return cornerRadiusDp == NONE ? R.drawable.card_default_rectangle_bg : R.drawable.card_default_rect_14_66_dp;
        }
        return drawableId;
    }

    @Override
    public ViewLayer getViewLayer() {
        return viewLayer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final ViewPresenter viewPresenter = getViewPresenter();
        if (viewPresenter != null) {
            viewPresenter.attach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final ViewPresenter viewPresenter = getViewPresenter();
        if (viewPresenter != null) {
            viewPresenter.detach();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to this count after the stroke and label are drawn means the presenter draws
        // on the canvas state from before this method.
        int count = canvas.save();
        // A Throwable from the image drawing is printed and swallowed, so the stroke, label and
        // presenter still draw.
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The size check skips views too small for the 1px-inset path. The sentinel radius passes
        // the NONE check and is resolved by calCornerRadius just before drawing.
        if (getWidth() > 2 && getHeight() > 2 && showStroke && cornerRadius != NONE) {
            calCornerRadius();
            drawStroke(canvas);
        }

        if (showGpLabel) {
            drawGpLabel(canvas);
        }

        canvas.restoreToCount(count);


        final ViewPresenter viewPresenter = getViewPresenter();
        if (viewPresenter != null) {
            viewPresenter.draw(canvas);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final ViewPresenter viewPresenter = getViewPresenter();
        if (viewPresenter != null) {
            viewPresenter.finishInflate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final ViewPresenter viewPresenter = getViewPresenter();
        if (viewPresenter != null) {
            viewPresenter.layout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final ViewPresenter viewPresenter = getViewPresenter();
        if (viewPresenter != null) {
            viewPresenter.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final ViewPresenter viewPresenter = getViewPresenter();
        if (viewPresenter != null) {
            viewPresenter.sizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        final Drawable drawable = getDrawable();
        if(drawable instanceof Animatable) {
            // Acts only when the window becomes VISIBLE. setVisible(true, false) makes the
            // animatable drawable visible without asking it to restart.
            if(visibility == VISIBLE) {
                getDrawable().setVisible(true, false);
            }
        }
    }

    public void setShowGpLabel(boolean show) {
        showGpLabel = show;
    }

    public void setShowGpLabelAndDraw(boolean show) {
        setShowGpLabel(show);
        // postInvalidate queues a redraw and may be called off the UI thread. setShowGpLabel alone
        // does not redraw.
        postInvalidate();
    }

    public boolean isShowStroke() {
        return showStroke;
    }

    public void setCornerRadius(int radius) {
        // Negative radii, the sentinel included, are ignored. A radius of 0 is accepted and turns
        // the stroke off in onDraw.
        if (radius < NONE) {
            return;
        }
        cornerRadius = radius;
        cornerRadiusDp = DisplayUtil.pxToDp(AppUtil.getAppContext(), cornerRadius);
    }

    public void setCornerRadiusAndDraw(int radius) {
        setCornerRadius(radius);
        postInvalidate();
    }

    public void setShowStroke(boolean showStroke) {
        this.showStroke = showStroke;
    }

    @Override
    public void setViewLayer(ViewLayer viewLayer) {
        this.viewLayer = viewLayer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints are written in a fixed order: the radius, then the cached radius, height and
        // width. Anything reading them back must use the same order.
        dest.writeInt(cornerRadius);
        dest.writeInt(cachedCornerRadius);
        dest.writeInt(this.cachedHeight);
        dest.writeInt(this.cachedWidth);
    }

    public BaseIconImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after the ImageView constructor, so the stroke, radius and label attributes replace
        // the field defaults before the first draw.
        initAttributes(context, attrs, defStyleAttr);
        if (NightModeUtil.isNightMode()) {
            NightModeUtil.disableForceDark(this);
        }
    }
}
