/*
 * Shows a score as a row or column of equal-sized child views: whole points get the pass drawable,
 * an optional half point gets the secondary one, and the rest get the background. maxProgress sets
 * how many item views exist, and rebuildItems keeps the children in step with it.
 * setCurrentProgress, setDrawableStyle and setSpacing post one message to an internal Handler,
 * which repaints the item backgrounds when it handles the message. Because each post drops any
 * pending one, a burst of updates repaints only once.
 */
package com.nearme.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import res.R;

public class CommentScoreProgressBar extends LinearLayout {
    private Drawable backgroundDrawable;
    private float currentProgress;
    private final int reserved;
    private int itemHeight;
    private List<View> itemViews;
    private int itemWidth;
    /**
     * Created in the constructor with Handler's no-argument constructor, so it uses the Looper of
     * the thread that built the view.
     */
    private ProgressHandler handler;
    private int maxProgress;
    private Drawable passDrawable;
    private Drawable secondaryDrawable;
    private int itemSpacing;
    public CommentScoreProgressBar(Context context) {
        this(context, null);
    }

    public CommentScoreProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentScoreProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        reserved = 0;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CommentScoreProgressBar);
        // Defaults to 5 items when the attribute is absent.
        maxProgress = a.getInt(R.styleable.CommentScoreProgressBar_maxProgress, 5);
        // A drawable attribute that is not supplied in the layout leaves its drawable null until
        // setDrawableStyle is called.
        passDrawable = a.getDrawable(R.styleable.CommentScoreProgressBar_passProgressDrawable);
        secondaryDrawable = a.getDrawable(R.styleable.CommentScoreProgressBar_secondaryProgressDrawable);
        backgroundDrawable = a.getDrawable(R.styleable.CommentScoreProgressBar_backgroundDrawable);
        // Spacing and item size are pixel offsets that default to 0.
        itemSpacing = a.getDimensionPixelOffset(R.styleable.CommentScoreProgressBar_itemSpacing, 0);
        itemWidth = a.getDimensionPixelOffset(R.styleable.CommentScoreProgressBar_itemWidth, 0);
        itemHeight = a.getDimensionPixelOffset(R.styleable.CommentScoreProgressBar_itemHeight, 0);
        a.recycle();
        initHandler();
    }

    /**
     * Grows or shrinks the list to maxProgress by adding new views at the end or removing from the
     * end, and reuses the rest. For example, 5 items with a max of 3 give an offset of -2, so the
     * last two go. All views are then added again as children, with spacing on every item except
     * the first.
     */
    private void rebuildItems() {
        if (itemViews == null) {
            itemViews = new ArrayList<>();
        }
        int offset = maxProgress - itemViews.size();
        for (int i = 0; i < Math.abs(offset); i++) {
            if (offset > 0) {
                View view = new View(getContext());
                // New items take the item size stored at this moment.
                view.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
                itemViews.add(view);
            } else {
                itemViews.remove(itemViews.size() - 1);
            }
        }
        removeAllViews();
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                    .getLayoutParams();
            if (i != 0) {
                if (getOrientation() == LinearLayout.HORIZONTAL) {
                    params.leftMargin = itemSpacing;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // From API 17 the start margin is set too, so spacing also applies in
                        // right-to-left layouts.
                        params.setMarginStart(itemSpacing);
                    }
                } else {
                    params.topMargin = itemSpacing;
                }
            }
            view.setLayoutParams(params);
            addView(view);
        }

    }

    private void initHandler() {
        handler = new ProgressHandler();
        rebuildItems();
    }

    private void updateItemLayoutParams() {
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                    .getLayoutParams();

            params.width = itemWidth;
            params.height = itemHeight;
        }
    }

    private void requestRedraw() {
        // Drops any pending message so only one repaint is queued.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void updateItemBackgrounds() {
        int value = (int) currentProgress;
        boolean hasHalf = (currentProgress - value) > 0.5 ? true : false;
        boolean isShowSecondary = hasHalf;
        for (int i = 0; i < itemViews.size(); i++) {
            View view = itemViews.get(i);
            if (i < value) {
                view.setBackground(passDrawable);
            } else if (isShowSecondary) {
                view.setBackground(secondaryDrawable);
                isShowSecondary = false;
            } else {
                view.setBackground(backgroundDrawable);
            }
        }
    }

    public int getSpacing() {
        return itemSpacing;
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        requestRedraw();
    }

    public void setDrawableStyle(DrawableStyle drawableStyle) {
        passDrawable = drawableStyle.getPassDrawable();
        secondaryDrawable = drawableStyle.getSecondaryDrawable();
        backgroundDrawable = drawableStyle.getBackgroundDrawable();
        requestRedraw();
    }

    /**
     * Changes the size of existing item views through their layout params; views added later by
     * rebuildItems also use the new size.
     */
    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
        updateItemLayoutParams();
    }

    public void setMaxProgress(int maxProgress) {
        // A negative count is clamped to 0, which removes every item.
        this.maxProgress = maxProgress < 0 ? 0 : maxProgress;
        rebuildItems();
    }

    public void setSpacing(int space) {
        this.itemSpacing = space;
        requestRedraw();
    }

    /**
     * Handles only message code 0, the repaint request sent by requestRedraw.
     */
    private class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateItemBackgrounds();
                    break;
            }
        }
    }

    /**
     * Holder passed to setDrawableStyle, which reads its three getters once. Changing it
     * afterwards has no effect until setDrawableStyle is called again.
     */
    public static class DrawableStyle {
        private Drawable backgroundDrawable;
        private Drawable passDrawable;
        private Drawable secondaryDrawable;

        public Drawable getBackgroundDrawable() {
            return secondaryDrawable;
        }

        public Drawable getPassDrawable() {
            return backgroundDrawable;
        }

        public Drawable getSecondaryDrawable() {
            return passDrawable;
        }

        public void setBackgroundDrawable(Drawable backgroundDrawable) {
            this.secondaryDrawable = backgroundDrawable;
        }

        public void setPassDrawable(Drawable passDrawable) {
            this.backgroundDrawable = passDrawable;
        }

        public void setSecondaryDrawable(Drawable secondaryDrawable) {
            this.passDrawable = secondaryDrawable;
        }

    }
}
