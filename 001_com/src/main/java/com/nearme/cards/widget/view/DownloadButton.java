/*
 * Abstract base for download buttons. It reads the text color, text size and a maximum scale level
 * from styled attributes, and keeps the app name for the install-finished toast. Every visual
 * state change is left to subclasses through the abstract setters.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nearme.cardlib.AppResources;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.ToastUtil;
import com.nearme.widget.util.TextSizeUtils;

public abstract class DownloadButton extends RelativeLayout {

    /**
     * Held only for the install-finished toast.
     */
    private String appName;

    protected float textSize;

    protected int textMaxScaleLevel;

    protected int textColor;

    /**
     * Subclasses check this before applying status colors; setChaneColor toggles it.
     */
    protected boolean colorChangeEnabled = true;

    public DownloadButton(Context context) {
        super(context);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read only in this constructor; the other two leave textColor, textSize
        // and textMaxScaleLevel at 0.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.DownloadButton, 0, 0);
        textColor = a.getColor(AppResources.StyleableRes.DownloadButton_textColor,
                context.getResources().getColor(AppResources.ColorRes.card_green_text));
        textSize = a.getDimensionPixelSize(AppResources.StyleableRes.DownloadButton_textSize, 0);
        textMaxScaleLevel = a
                .getInteger(AppResources.StyleableRes.DownloadButton_textMaxScaleLevel, 0);
        // A nonzero level makes TextSizeUtils adjust the size for the system font scale; 0 keeps
        // the raw dimension.
        if (textMaxScaleLevel != 0) {
            textSize = TextSizeUtils.getSuitableSize(textSize, context.getResources()
                    .getConfiguration().fontScale, textMaxScaleLevel);
        }
        a.recycle();
    }

    public abstract int getButtonBgColor();

    public abstract int getTextColor();

    public abstract float getTextSize();

    /**
     * The app name set through setAppName fills the install_finished string, which is shown
     * through a toast built on the application context.
     */
    public void showInstallFinished() {
        ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(getContext()
                .getString(AppResources.StringRes.install_finished, appName));
    }

    public abstract boolean isBoldText();

    public abstract void setBoldText(boolean bold);

    public abstract void setBtnBgDrawble(GradientDrawable drawable);

    public abstract void setButtonBgColor(int backgroundColor);

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChaneColor(boolean chaneColor) {
        colorChangeEnabled = chaneColor;
    }

    public abstract void setButtonTextSize(float textSize);

    public abstract void setNeedAdjustTextSize(boolean needAdjust);

    public abstract void setProgress(float progress);

    public abstract void setProgressBgColor(int color);

    public abstract void setProgressTextColor(int color);

    public abstract void setProgressVisible(boolean visible);

    public abstract void setStatus(int textColor, String text);

    public abstract void setStatusWithColor(int textColor, String text, int backgroundColor);

    public abstract void setStatusWithSize(int textColor, String text, int backgroundColor,
            float progress);

    public abstract void setTextColor(int color);

}
