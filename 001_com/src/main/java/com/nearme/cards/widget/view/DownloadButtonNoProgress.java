/*
 * Download button without a progress display. It inflates a layout holding a Button and an
 * auto-zoom label, and on touch it drives the Button's press and release animation through
 * ProgressAnimContract. It clicks itself after the release animation when a touch ends inside its
 * bounds. The status setters recolor the label and a rounded background drawable and replace the
 * label text.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nearme.cardlib.AppResources;
import com.nearme.card.util.DrawableUtil;
import com.nearme.cardlib.util.ProgressAnimContract;
import com.nearme.common.util.AppUtil;
import com.nearme.widget.util.ColorUtils;
import com.nearme.widget.util.NightModeUtil;

public class DownloadButtonNoProgress extends DownloadButton {

    private int bgColor;
    private GradientDrawable bgDrawable;
    private float cornerRadius;
    /**
     * Time of the last ACTION_DOWN, used to keep the release at least 66 ms after the press.
     */
    private long lastPressTime;
    /**
     * Set by enforceMinWidth once both widths are checked, so onMeasure does the adjustment only
     * once.
     */
    private boolean widthAdjusted;
    private boolean boldText;
    /**
     * Package-visible so that ClickDelayRunnable can start the release animation on it.
     */
    ProgressAnimContract btnHelper;
    Button downloadBtn;
    DownloadAutoZoomTextView hintText;
    private boolean needAdjustTextSize;

    public DownloadButtonNoProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.download_button, this, true);
        setClipChildren(false);
        setClipToPadding(false);
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setClipChildren(false);
        }
        hintText = (DownloadAutoZoomTextView) findViewById(AppResources.IdRes.tv_hint);
        ColorUtils.setTextBold(hintText.getPaint(), true);
        downloadBtn = (Button) findViewById(AppResources.IdRes.btn_download);
        btnHelper = new ProgressAnimContract(downloadBtn);
        TypedArray a = context
                .obtainStyledAttributes(attrs,
                        AppResources.StyleableRes.DownloadButtonNoProgress, 0, 0);
        bgColor = a.getColor(AppResources.StyleableRes.DownloadButtonNoProgress_bgColor,
                context.getResources().getColor(AppResources.ColorRes.main_theme_color_light));
        a.recycle();
        cornerRadius = getResources()
                .getDimensionPixelOffset(AppResources.DimenRes.list_button_corner_radius);
        hintText.setTextColor(textColor);
        // Kept as a field so that setStatusWithColor can recolor it in place.
        bgDrawable = createBgDrawable(bgColor);
        downloadBtn.setBackgroundDrawable(bgDrawable);
        NightModeUtil.disableForceDark(new View[]{this});
    }

    private void setOperaText(String text) {
        hintText.setTextSuitable(text);
    }

    public boolean isBoldText() {
        return boldText;
    }

    /**
     * Raises the button's and the label's layout widths to the oversea minimum; MATCH_PARENT and
     * WRAP_CONTENT are negative, so they are replaced too. If either view has no layout params, it
     * returns early without setting widthAdjusted, and onMeasure tries again.
     */
    public void enforceMinWidth() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) downloadBtn
                .getLayoutParams();
        if (params == null) {
            return;
        }
        int minWidth = getContext().getResources()
                .getDimensionPixelSize(AppResources.DimenRes.list_item_btn_width_oversea);
        if (params.width < minWidth) {
            params.width = minWidth;
            downloadBtn.setLayoutParams(params);
        }
        params = (RelativeLayout.LayoutParams) hintText.getLayoutParams();
        if (params == null) {
            return;
        }
        if (params.width < minWidth) {
            params.width = minWidth;
            hintText.setLayoutParams(params);
        }
        widthAdjusted = true;
    }

    public int getButtonBgColor() {
        return 0;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return hintText.getTextSize();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widths are fixed before measuring, so the new layout params apply in this same pass.
        if ((!widthAdjusted) && (AppUtil.isOversea())) {
            enforceMinWidth();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onTouchEvent(MotionEvent event) {
        long delay;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastPressTime = System.currentTimeMillis();
                btnHelper.cancel();
                btnHelper.startPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean isUp = event.getAction() == MotionEvent.ACTION_UP;
                long elapsed = System.currentTimeMillis() - lastPressTime;
                // The release waits until 66 ms after the press: an up after 20 ms posts with a
                // delay of 46, and one after 100 ms with 0. A negative elapsed time, from a clock
                // change, also gives 0.
                if ((elapsed < 0L) || (elapsed >= 66L)) {
                    delay = 0L;
                } else {
                    delay = 66L - elapsed;
                }
                // Only an ACTION_UP inside the bounds clicks; a cancel or an up outside still
                // plays the release animation without clicking.
                boolean shouldClick = (isUp) && (isTouchInside(event));
                postDelayed(new ClickDelayRunnable(this, shouldClick), delay);
                break;
            default:
        }
        // Consuming every event keeps the later UP and CANCEL events coming to this view.
        return true;
    }

    public void setBoldText(boolean bold) {
        boldText = bold;
        ColorUtils.setTextBold(hintText.getPaint(), bold);
    }

    public void setBtnBgDrawble(GradientDrawable drawable) {
        downloadBtn.setBackgroundDrawable(drawable);
    }

    /**
     * Colors this layout's own background, not the rounded drawable behind the Button.
     */
    public void setButtonBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setButtonTextSize(float size) {
        hintText.setTextSize(size);
    }

    public void setNeedAdjustTextSize(boolean needAdjust) {
        needAdjustTextSize = needAdjust;
    }

    public void setProgress(float progress) {

    }

    public void setProgressBgColor(int color) {

    }

    public void setProgressTextColor(int color) {

    }

    public void setProgressVisible(boolean visible) {

    }

    public void setStatus(int textColor, String text) {

    }

    public void setTextColor(int color) {
        textColor = color;
        hintText.setTextColor(color);
    }

    /**
     * Coordinates are relative to this view, and the edges count as inside.
     */
    private boolean isTouchInside(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float width = getWidth();
        float height = getHeight();
        return (x >= 0.0F) && (x <= width) && (y >= 0.0F) && (y <= height);
    }

    public void setStatusWithColor(int textColor, String text, int backgroundColor) {
        // With colorChangeEnabled false, neither the text color nor the background color changes;
        // the label and the content description still update.
        if ((textColor != getTextColor()) && (colorChangeEnabled)) {
            setTextColor(textColor);
        }
        if (colorChangeEnabled) {
            bgColor = backgroundColor;
            bgDrawable.setColor(bgColor);
        }
        // Text is replaced only when it is non-null and different, so an unchanged status does not
        // call setTextSuitable again.
        if (((hintText.getText() == null) && (text != null)) || ((hintText.getText() != null)
                && (text != null) && (!hintText.getText().toString().equals(text)))) {
            setOperaText(text);
        }
        // The talk-back suffix is appended to the text for accessibility.
        setContentDescription(text+getResources().getString(AppResources.StringRes.button_suffix_for_talk_back));
    }

    public void setStatusWithSize(int textColor, String text, int backgroundColor,
            float progress) {
        setStatusWithColor(textColor, text, backgroundColor);
    }

    /**
     * Uses the corner radius loaded in the constructor, so it must be called after cornerRadius is
     * set.
     */
    public GradientDrawable createBgDrawable(int color) {
        return DrawableUtil.createGradientDrawable(cornerRadius, 0, 0, color);
    }
}
