package com.heytap.nearx.uikit.widget.toolbar;

/**
 * Content insets of NearToolbar: set as left/right or as start/end, read back as either for the
 * current layout direction. Relative values that are UNDEFINED leave the absolute ones in place.
 */
public class NearRtlSpacingHelper {
    public static final int UNDEFINED = Integer.MIN_VALUE;

    private int left = 0;
    private int right = 0;
    private int start = UNDEFINED;
    private int end = UNDEFINED;
    private int explicitLeft = 0;
    private int explicitRight = 0;
    private boolean isRtl = false;
    private boolean isRelative = false;

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getStart() {
        return isRtl ? right : left;
    }

    public int getEnd() {
        return isRtl ? left : right;
    }

    public void setRelative(int start, int end) {
        this.start = start;
        this.end = end;
        isRelative = true;
        if (isRtl) {
            if (end != UNDEFINED) left = end;
            if (start != UNDEFINED) right = start;
        } else {
            if (start != UNDEFINED) left = start;
            if (end != UNDEFINED) right = end;
        }
    }

    public void setAbsolute(int left, int right) {
        isRelative = false;
        if (left != UNDEFINED) this.left = explicitLeft = left;
        if (right != UNDEFINED) this.right = explicitRight = right;
    }

    public void setDirection(boolean isRtl) {
        if (isRtl == this.isRtl) {
            return;
        }
        this.isRtl = isRtl;
        if (isRelative) {
            if (isRtl) {
                left = end != UNDEFINED ? end : explicitLeft;
                right = start != UNDEFINED ? start : explicitRight;
            } else {
                left = start != UNDEFINED ? start : explicitLeft;
                right = end != UNDEFINED ? end : explicitRight;
            }
        } else {
            left = explicitLeft;
            right = explicitRight;
        }
    }
}
