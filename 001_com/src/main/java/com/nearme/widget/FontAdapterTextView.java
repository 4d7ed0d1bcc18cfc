/*
 * TextView that, on devices whose brand OS version is 12 or higher, applies a customTextStyle
 * attribute during construction. Bold styles become the sans-serif-medium typeface with fake bold
 * off, and other styles use Typeface.defaultFromStyle. It also lets callers switch off horizontal
 * or vertical scrollability.
 */
package com.nearme.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.nearme.common.util.DeviceUtil;

@SuppressLint("AppCompatCustomView")
public class FontAdapterTextView extends TextView {

    private static final String TAG = "FontAdapterTextView";

    private boolean horizontalScrollable = true;
    private boolean verticalScrollable = true;
    private static boolean debugable = false;


    /**
     * Computed lazily and cached once per process; null means the version has not been checked
     * yet.
     */
    private static Boolean brandOsSupported = null;

    public FontAdapterTextView(Context context) {
        this(context, null);
    }

    public FontAdapterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontAdapterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (isBrandOsSupported()) {
            applyCustomTextStyle(context, attrs, defStyleAttr);
        }
    }

    private static boolean isBrandOsSupported() {
        if (brandOsSupported == null) {
            brandOsSupported = DeviceUtil.getBrandOSVersion() >= 12;
        }
        return brandOsSupported;
    }


    /**
     * A missing attribute (-1) returns early, and the finally block still recycles the TypedArray.
     * Any exception is logged rather than thrown, which leaves the default typeface in place.
     */
    private void applyCustomTextStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = null;
        try {
            Resources.Theme theme = context.getTheme();
            // Without a theme, the attributes are read from the context instead.
            if (theme != null) {
                a = theme.obtainStyledAttributes(attrs, res.R2.Styleable.FontAdapterTextView, defStyleAttr, 0);
            } else {
                a = context.obtainStyledAttributes(attrs, res.R2.Styleable.FontAdapterTextView, defStyleAttr, 0);
            }
            int textStyle = a.getInt(res.R2.Styleable.FontAdapterTextView_customTextStyle, -1);
            if (textStyle == -1) {
                return;
            }
            if (debugable) {
                Log.w(TAG, "textStyle = " + textStyle);
            }
            if (isBrandOsSupported()) {
                // BOLD maps to medium NORMAL and BOLD_ITALIC to medium ITALIC, so the weight comes
                // from the font rather than from synthetic bolding. If creating the typeface
                // throws, fake bold is switched back on as a fallback.
                if (textStyle == Typeface.BOLD || textStyle == Typeface.BOLD_ITALIC) {
                    try {
                        getPaint().setFakeBoldText(false);
                        setTypeface(Typeface.create("sans-serif-medium", textStyle == Typeface.BOLD ? Typeface.NORMAL : Typeface.ITALIC));
                    } catch (Throwable e) {
                        getPaint().setFakeBoldText(true);
                        Log.w(TAG, e.getMessage());
                    }
                } else {
                    setTypeface(Typeface.defaultFromStyle(textStyle));
                }
            } else {
                setTypeface(Typeface.defaultFromStyle(textStyle));
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    public static void setDebugable(boolean debugable) {
        FontAdapterTextView.debugable = debugable;
    }

    public boolean isHorizontalScrollable() {
        return horizontalScrollable;
    }

    /**
     * When disabled, reports that no scrolling is possible in any direction; otherwise defers to
     * TextView.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return horizontalScrollable && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return verticalScrollable && super.canScrollVertically(direction);
    }

    public boolean isVerticalScrollable() {
        return verticalScrollable;
    }

    public void setHorizontalScrollable(boolean horizontalScrollable) {
        this.horizontalScrollable = horizontalScrollable;
    }

    /**
     * Uses the same medium typeface as for bold styles. Does nothing below the brand OS threshold,
     * and failures are silently ignored, keeping the current typeface.
     */
    public void setMediumType() {
        if (isBrandOsSupported()) {
            try {
                getPaint().setFakeBoldText(false);
                setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            } catch (Throwable e) {
            }
        }
    }

    public void setVerticalScrollable(boolean verticalScrollable) {
        this.verticalScrollable = verticalScrollable;
    }


}
