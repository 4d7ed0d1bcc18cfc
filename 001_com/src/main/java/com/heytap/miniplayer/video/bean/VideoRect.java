/*
 * Holds a mutable rectangle by its four edges plus a fixed flag, with size getters, field copying
 * and value equality.
 */
package com.heytap.miniplayer.video.bean;

import java.util.Locale;

public class VideoRect {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean fixed = false;

    public int getWidth() {
        // Width is right minus left, so left 10 and right 110 give 100. Nothing keeps the result
        // non-negative.
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    /**
     * source must be non-null; all five fields are copied, including fixed.
     */
    public void copyFrom(VideoRect source) {
        left = source.left;
        top = source.top;
        right = source.right;
        bottom = source.bottom;
        fixed = source.fixed;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || !(object instanceof VideoRect)) {
            return false;
        }

        VideoRect other = (VideoRect) object;
        // Two rects are equal only when all four edges and the fixed flag match.
        return left == other.left && top == other.top && right == other.right &&
                bottom == other.bottom && fixed == other.fixed;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "VideoRect: [%d, %d, %d, %d], fixed: %b", left,
                top, right, bottom, fixed);
    }
}
