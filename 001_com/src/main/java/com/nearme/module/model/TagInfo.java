package com.nearme.module.model;

import android.graphics.drawable.Drawable;

/**
 * What a card's tag shows: its text, the two colours of its gradient background, and the icons
 * left and right of the text. A padding or height of -1 means the tag view's own default.
 */
public class TagInfo {

    private String text;
    private int startColor;
    private int endColor;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private int drawablePadding = -1;
    private boolean adjustByDrawable;
    private int tagHeight = -1;

    public TagInfo(String text, int startColor, int endColor) {
        this.text = text;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public String getText() {
        return text;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public Drawable getLeftDrawable() {
        return leftDrawable;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    public void setDrawables(Drawable leftDrawable, Drawable rightDrawable, int drawablePadding) {
        this.leftDrawable = leftDrawable;
        this.rightDrawable = rightDrawable;
        this.drawablePadding = drawablePadding;
    }

    public int getDrawablePadding() {
        return drawablePadding;
    }

    public boolean isAdjustByDrawable() {
        return adjustByDrawable;
    }

    public void setAdjustByDrawable(boolean adjustByDrawable, int tagHeight) {
        this.adjustByDrawable = adjustByDrawable;
        this.tagHeight = tagHeight;
    }

    public int getTagHeight() {
        return tagHeight;
    }
}
