package com.ixlalor.gamespace.feature.core;

public class SpanSizeCalculator {
    /**
     * Computes the span sizes for a grid view with the given width and hor-spacing.
     * @return An array storing the span size in pixels. The length of the array equals to span number multiply 2.
     *
     * Every two cells in the array can be used to layout margin for each column in the grid view. For
     * example, for index 0 and 1 in the array, they store start margin and end margin for the first column.
     *
     * A spacing between items in different columns is layout by adding the ending margin of the previous
     * column and the starting margin of the current column.
     */
    public static int[] computeSpanSizes(int width, int offset, int spacing, int spanCount) {
        // spanCount must be in 1..31.
        if (spanCount <= 0 || spanCount >= 32) {
            throw new IllegalArgumentException("span count is 0 or too large.");
        }

        float[] margins = new float[2 * spanCount];

        float spanDim = ((float) width) / spanCount;
        // Integer division; e.g. width 1080, offset 40, spacing 20, 3 spans gives (1000-40)/3 =
        // 320.
        int itemSize = ((width - offset * 2) - spacing * (spanCount - 1)) / spanCount;
        // Compute interval for each span. Leave some space for spacing between columns.

        for (int i = 0; i < spanCount; i++) {
            if (i == 0) {
                // Left-most
                margins[0] = offset;
                // With that example spanDim is 360, so the first column gets 40 start and 0 end.
                margins[1] = spanDim - margins[0] - itemSize;
            } else if (i == spanCount - 1) {
                // Right-most
                margins[i * 2] = spanDim - offset - itemSize;
                margins[i * 2 + 1] = offset;
            } else {
                // Middle columns shift so that end plus next start equals spacing; for i=1 that is
                // 40+340-360 = 20 start and 20 end.
                margins[i * 2] = offset + (itemSize + spacing) * i - spanDim * i;
                margins[i * 2 + 1] = spanDim - itemSize - margins[2 * i];
            }
        }

        // Round each margin to pixels; the last one takes the remainder so the total width is kept.
        int[] margins2 = new int[2 * spanCount];
        int totalSize = 0;
        for (int i = 0; i < margins2.length; i++) {
            if (i != margins2.length - 1) {
                margins2[i] = Math.round(margins[i]);
                totalSize += margins2[i];
            } else {
                // The last margin absorbs rounding so margins plus items add up to width exactly.
                margins2[i] = width - totalSize - itemSize * spanCount;
            }
        }

        return margins2;
    }
}
