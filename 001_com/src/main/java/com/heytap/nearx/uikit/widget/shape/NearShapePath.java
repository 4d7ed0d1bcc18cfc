/*
 * Builds closed Path outlines of rectangles whose corners are smooth curves rather than circular
 * arcs. Each rounded corner is three chained cubic Béziers whose control offsets are fixed
 * multiples of radius / 100, joined by straight edge segments. createSmoothRoundRectCorners, which
 * createSmoothRoundRect calls with every corner enabled, and createSmoothRoundRectTwoRadii work
 * out a length reduction and an outer-control expansion from each radius's ratio to half the
 * smaller side. createSmoothRoundRectFourRadii instead leaves each corner to a helper that works
 * out those factors itself. Every builder resets the Path it is given, traces clockwise on screen
 * (top-right, bottom-right, bottom-left, top-left), closes the contour and returns the same
 * object.
 */
package com.heytap.nearx.uikit.widget.shape;

import annotation.NonNull;

import android.graphics.Path;
import android.graphics.RectF;

public class NearShapePath {

    /**
     * Largest fraction by which the straight-edge length of a corner shrinks; it is reached once
     * the radius is 0.9 of half the smaller side or more.
     */
    private static final float NEXT_REDUCTION_PACENT = 0.13877845F;
    /**
     * Largest fraction by which the outermost control offset grows; it is also reached at a ratio
     * of 0.9 or more.
     */
    private static final float EXPANSION_PACENT = 0.042454004F;

    @NonNull
    public static Path createSmoothRoundRect(@NonNull Path path, RectF rect, float radius) {
        // Same radius on all four corners.
        return createSmoothRoundRectCorners(path, rect, radius, true, true, true, true);
    }

    // Both top corners use topRadius, both bottom corners use bottomRadius.
    public static Path createSmoothRoundRectTwoRadii(@NonNull Path path, RectF anchor, float topRadius,
                                                     float bottomRadius) {
        // Negative radii count as 0; a zero radius makes every offset 0, so those corners collapse
        // to sharp points.
        if (topRadius < 0) {
            topRadius = 0;
        }

        if (bottomRadius < 0) {
            bottomRadius = 0;
        }
        path.reset();

        float left = anchor.left;
        float top = anchor.top;
        float right = anchor.right;
        float bottom = anchor.bottom;

        // shortSide is the width and longSide the height, whichever is smaller.
        float shortSide = right - left;
        float longSide = bottom - top;

        float hSide = shortSide / 2.0f;
        float vSide = longSide / 2.0f;
        // Example: a 100x60 rect with topRadius 24 gives min(50, 30) = 30 and a ratio of 0.8, so
        // reduction = 1 - 0.75 * 0.13877845 ≈ 0.896 and expansion = 1 + (0.2 / 0.3) * 0.042454 ≈
        // 1.0283.
        float topPercent = topRadius / Math.min(hSide, vSide);
        float topReduction = 1.0f;
        if (topPercent > 0.5f) {
            topReduction =
                    1.0f - Math.min(1.0f, (topPercent - 0.5f) / 0.4f) * NEXT_REDUCTION_PACENT;
        }
        float bottomPercent = bottomRadius / Math.min(hSide, vSide);
        float bottomReduction = 1.0f;
        if (bottomPercent > 0.5f) {
            bottomReduction =
                    1.0f - Math.min(1.0f, (bottomPercent - 0.5f) / 0.4f) * NEXT_REDUCTION_PACENT;
        }

        float topExpansion = 1.0f;
        if (topPercent > 0.6f) {
            topExpansion =
                    1.0f + Math.min(1.0f, (topPercent - 0.6f) / 0.3f) * EXPANSION_PACENT;
        }
        float bottomExpansion = 1.0f;
        if (bottomPercent > 0.6f) {
            bottomExpansion =
                    1.0f + Math.min(1.0f, (bottomPercent - 0.6f) / 0.3f) * EXPANSION_PACENT;
        }

        // Offsets grow linearly with the radius; only the edge length carries the reduction and
        // only the outermost offset the expansion. Continuing the example, scale 0.24 gives length
        // 0.24 * 128.19 * 0.896 ≈ 27.56 and offset83 ≈ 20.64.
        float topScale = topRadius / 100.0F;
        float topLength = topScale * 128.19F * topReduction;
        float topOffset83 = topScale * 83.62F * topExpansion;
        float topOffset67 = topScale * 67.45F;
        float topOffset4 = topScale * 4.64F;
        float topOffset51 = topScale * 51.16F;
        float topOffset13 = topScale * 13.36F;
        float topOffset34 = topScale * 34.86F;
        float topOffset22 = topScale * 22.07F;

        float bottomScale = bottomRadius / 100.0F;
        float bottomLength = bottomScale * 128.19F * bottomReduction;
        float bottomOffset83 = 83.62F * bottomScale * bottomExpansion;
        float bottomOffset4 = 4.64F * bottomScale;
        float bottomOffset67 = 67.45F * bottomScale;
        float bottomOffset13 = 13.36F * bottomScale;
        float bottomOffset51 = 51.16F * bottomScale;
        float bottomOffset22 = 22.07F * bottomScale;
        float bottomOffset34 = bottomScale * 34.86F;

        // These equal right and bottom, recomputed from the side lengths.
        float rightEdge = left + shortSide;
        float bottomEdge = longSide + top;

        // The contour starts at the middle of the top edge, and the Math.max and Math.min clamps
        // stop each straight run at a side's midpoint, so large radii meet in the middle instead
        // of crossing.
        path.moveTo(left + hSide, top);
        // Example: width 100 and length 27.56 end the straight run at left + 72.44; a length of 60
        // would stop it at left + 50.
        path.lineTo(Math.max(hSide, shortSide - topLength) + left, top);
        // The first cubic leaves the edge tangentially because its first control point lies on the
        // top edge; the middle cubic is symmetric about the corner diagonal; the last arrives
        // tangent to the right edge.
        path.cubicTo(rightEdge - topOffset83, top,
                rightEdge - topOffset67, top + topOffset4,
                rightEdge - topOffset51, top + topOffset13);
        path.cubicTo(rightEdge - topOffset34, top + topOffset22,
                rightEdge - topOffset22, top + topOffset34,
                rightEdge - topOffset13, top + topOffset51);
        path.cubicTo(rightEdge - topOffset4, top + topOffset67,
                rightEdge, top + topOffset83,
                rightEdge, top + Math.min(vSide, topLength));

        // The right edge runs downward to where the bottom-right curve begins, clamped at half the
        // height.
        path.lineTo(rightEdge, Math.max(vSide, longSide - bottomLength) + top);
        path.cubicTo(rightEdge, bottomEdge - bottomOffset83,
                rightEdge - bottomOffset4, bottomEdge - bottomOffset67,
                rightEdge - bottomOffset13, bottomEdge - bottomOffset51);
        path.cubicTo(rightEdge - bottomOffset22, bottomEdge - bottomOffset34,
                rightEdge - bottomOffset34, bottomEdge - bottomOffset22,
                rightEdge - bottomOffset51, bottomEdge - bottomOffset13);
        path.cubicTo(rightEdge - bottomOffset67, bottomEdge - bottomOffset4,
                rightEdge - bottomOffset83, bottomEdge,
                left + Math.max(hSide, shortSide - bottomLength), bottomEdge);

        // The bottom edge runs right to left, so this end is clamped with Math.min against half
        // the width.
        path.lineTo(left + Math.min(hSide, bottomLength), bottomEdge);
        path.cubicTo(left + bottomOffset83, bottomEdge,
                left + bottomOffset67, bottomEdge - bottomOffset4,
                left + bottomOffset51, bottomEdge - bottomOffset13);
        path.cubicTo(left + bottomOffset34, bottomEdge - bottomOffset22,
                left + bottomOffset22, bottomEdge - bottomOffset34,
                left + bottomOffset13, bottomEdge - bottomOffset51);
        path.cubicTo(left + bottomOffset4, bottomEdge - bottomOffset67,
                left, bottomEdge - bottomOffset83,
                left, top + Math.max(vSide, longSide - bottomLength));

        // The left edge runs upward to where the top-left curve begins; that curve ends on the top
        // edge and close joins it back to the starting midpoint.
        path.lineTo(left, Math.min(vSide, topLength) + top);
        path.cubicTo(left, top + topOffset83,
                left + topOffset4, top + topOffset67,
                left + topOffset13, top + topOffset51);
        path.cubicTo(left + topOffset22, top + topOffset34,
                left + topOffset34, top + topOffset22,
                left + topOffset51, top + topOffset13);
        path.cubicTo(left + topOffset67, top + topOffset4,
                left + topOffset83, top,
                left + Math.min(hSide, topLength), top);
        path.close();
        return path;
    }

    public static Path createSmoothRoundRectFourRadii(@NonNull Path path, RectF anchor, float topLeft,
                                                      float topRight, float bottomRight, float bottomLeft) {

        // Each corner helper derives its own factors from its radius and the whole rect, so
        // corners of different sizes shrink and expand independently.
        if (topRight < 0) {
            topRight = 0;
        }

        if (bottomLeft < 0) {
            bottomLeft = 0;
        }

        if (topLeft < 0) {
            topLeft = 0;
        }

        if (bottomRight < 0) {
            bottomRight = 0;
        }
        path.reset();

        // Must come first because only this helper issues moveTo; the later helpers extend the
        // contour with lineTo and cubicTo, so their order fixes the clockwise trace.
        addTopRightCorner(path, anchor, topRight);

        addBottomRightCorner(path, anchor, bottomRight);

        addBottomLeftCorner(path, anchor, bottomLeft);

        addTopLeftCorner(path, anchor, topLeft);

        path.close();
        return path;

    }

    private static void addTopRightCorner(Path path, RectF anchor, float topRight) {

        float left = anchor.left;
        float right = anchor.right;
        float bottom = anchor.bottom;
        float top = anchor.top;
        float shortSide = right - left;
        float longSide = bottom - top;

        // With no rounding, the contour starts at the exact corner and the next helper's lineTo
        // draws the right edge straight.
        if (topRight <= 0) {
            path.moveTo(right, top);
            return;
        }

        // The straight run along the top edge is not drawn here: the last helper ends on the top
        // edge and path.close draws the line back to this start point.
        float expansion = computeExpansion(topRight, shortSide, longSide);
        float reduction = computeReduction(topRight, shortSide, longSide);
        float scale = topRight / 100.0F;
        float topRightLength = 128.19F * scale * reduction;

        // Clamped at the middle of the width so a large radius doesn't start the curve left of
        // centre.
        path.moveTo(Math.max(shortSide / 2.0f, shortSide - topRightLength) + left, top);

        float rightEdge = left + shortSide;
        float offset83 = 83.62F * scale * expansion;
        float offset67 = scale * 67.45F;
        float offset4 = scale * 4.64F;
        float offset51 = scale * 51.16F;
        float offset13 = scale * 13.36F;
        path.cubicTo(rightEdge - offset83, top,
                rightEdge - offset67, top + offset4,
                rightEdge - offset51, top + offset13);

        float offset34 = 34.86F * scale;
        float offset22 = scale * 22.07F;
        path.cubicTo(rightEdge - offset34, top + offset22,
                rightEdge - offset22, top + offset34,
                rightEdge - offset13, top + offset51);

        path.cubicTo(rightEdge - offset4, top + offset67,
                rightEdge, top + offset83,
                rightEdge, top + Math.min(longSide / 2.0f, topRightLength));
    }

    private static void addTopLeftCorner(Path path, RectF anchor, float topLeft) {

        float left = anchor.left;
        float right = anchor.right;
        float bottom = anchor.bottom;
        float top = anchor.top;
        float shortSide = right - left;
        float longSide = bottom - top;

        // With no rounding, the contour goes straight to the corner and close then completes the
        // top edge.
        if (topLeft <= 0) {
            path.lineTo(left, top);
            return;
        }

        float reduction = computeReduction(topLeft, shortSide, longSide);
        float expansion = computeExpansion(topLeft, shortSide, longSide);
        float scale = topLeft / 100.0F;
        float topLeftLength = 128.19F * scale * reduction;

        // Draws the left edge up from wherever the bottom-left helper ended.
        path.lineTo(left, Math.min(longSide / 2.0f, topLeftLength) + top);

        float offset83 = 83.62F * scale * expansion;
        float offset4 = scale * 4.64F;
        float offset67 = scale * 67.45F;
        float offset13 = scale * 13.36F;
        float offset51 = scale * 51.16F;
        path.cubicTo(left, top + offset83,
                left + offset4, top + offset67,
                left + offset13, top + offset51);

        float offset22 = 22.07F * scale;
        float offset34 = scale * 34.86F;
        path.cubicTo(left + offset22, top + offset34,
                left + offset34, top + offset22,
                left + offset51, top + offset13);

        path.cubicTo(left + offset67, top + offset4,
                left + offset83, top,
                left + Math.min(shortSide / 2.0f, topLeftLength), top);
    }

    private static void addBottomRightCorner(Path path, RectF anchor, float bottomRight) {

        float left = anchor.left;
        float right = anchor.right;
        float bottom = anchor.bottom;
        float top = anchor.top;
        float shortSide = right - left;
        float longSide = bottom - top;

        // With no rounding, one lineTo from the end of the top-right part draws the right edge to
        // the exact corner.
        if (bottomRight <= 0) {
            path.lineTo(right, bottom);
            return;
        }

        float reduction = computeReduction(bottomRight, shortSide, longSide);
        float expansion = computeExpansion(bottomRight, shortSide, longSide);
        float rightEdge = left + shortSide;
        float scale = bottomRight / 100.0F;
        float bottomRightLength = 128.19F * scale * reduction;

        // Draws the right edge down from where the top-right part ended, clamped at half the
        // height.
        path.lineTo(rightEdge, Math.max(longSide / 2.0f, longSide - bottomRightLength) + top);

        float bottomEdge = top + longSide;
        float offset83 = 83.62F * scale * expansion;
        float offset4 = scale * 4.64F;
        float offset67 = scale * 67.45F;
        float offset13 = scale * 13.36F;
        float offset51 = scale * 51.16F;
        path.cubicTo(rightEdge, bottomEdge - offset83,
                rightEdge - offset4, bottomEdge - offset67,
                rightEdge - offset13, bottomEdge - offset51);

        float offset22 = 22.07F * scale;
        float offset34 = scale * 34.86F;
        path.cubicTo(rightEdge - offset22, bottomEdge - offset34,
                rightEdge - offset34, bottomEdge - offset22,
                rightEdge - offset51, bottomEdge - offset13);

        path.cubicTo(rightEdge - offset67, bottomEdge - offset4,
                rightEdge - offset83, bottomEdge,
                left + Math.max(shortSide / 2.0f, shortSide - bottomRightLength), bottomEdge);
    }

    private static void addBottomLeftCorner(Path path, RectF anchor, float bottomLeft) {

        float left = anchor.left;
        float right = anchor.right;
        float bottom = anchor.bottom;
        float top = anchor.top;
        float shortSide = right - left;
        float longSide = bottom - top;

        // With no rounding, the bottom edge runs straight to the corner and the next helper's
        // lineTo continues up the left side.
        if (bottomLeft <= 0) {
            path.lineTo(left, bottom);
            return;
        }

        float reduction = computeReduction(bottomLeft, shortSide, longSide);
        float expansion = computeExpansion(bottomLeft, shortSide, longSide);
        float scale = bottomLeft / 100.0F;
        float bottomLeftLength = 128.19F * scale * reduction;

        float bottomEdge = top + longSide;
        // Draws the bottom edge leftward from where the bottom-right part ended, clamped at half
        // the width.
        path.lineTo(Math.min(shortSide / 2.0f, bottomLeftLength) + left, bottomEdge);

        float offset83 = 83.62F * scale * expansion;
        float offset67 = scale * 67.45F;
        float offset4 = scale * 4.64F;
        float offset51 = scale * 51.16F;
        float offset13 = scale * 13.36F;
        path.cubicTo(left + offset83, bottomEdge,
                left + offset67, bottomEdge - offset4,
                left + offset51, bottomEdge - offset13);

        float offset34 = 34.86F * scale;
        float offset22 = scale * 22.07F;
        path.cubicTo(left + offset34, bottomEdge - offset22,
                left + offset22, bottomEdge - offset34,
                left + offset13, bottomEdge - offset51);

        path.cubicTo(left + offset4, bottomEdge - offset67,
                left, bottomEdge - offset83,
                left, top + Math.max(longSide / 2.0f, longSide - bottomLeftLength));
    }

    /**
     * Each false flag swaps that corner for a straight line to the rectangle's exact corner; the
     * rounded corners share one radius and one pair of factors.
     */
    @NonNull
    public static Path createSmoothRoundRectCorners(@NonNull Path path, RectF anchor, float radius,
                                                    boolean drawTopLeft,
                                                    boolean drawTopRight, boolean drawBottomLeft, boolean drawBottomRight) {
        if (radius < 0) {
            radius = 0; // invalid number
        }

        path.reset();

        float left = anchor.left;
        final float top = anchor.top;
        final float right = anchor.right;
        final float bottom = anchor.bottom;
        final float shortSide = right - left;
        final float longSide = bottom - top;

        float hSide = shortSide / 2.0f;
        float vSide = longSide / 2.0f;
        // Computed once and used for every rounded corner, even when some flags are false.
        float percentage = radius / Math.min(hSide, vSide);
        float reduction = 1.0f;
        if (percentage > 0.5) {
            reduction = 1.0f - Math
                    .min(1.0f, (percentage - 0.5f) / 0.4f) * NEXT_REDUCTION_PACENT;
        }
        float expansion = 1.0f;
        if (percentage > 0.6f) {
            expansion = 1.0f + Math
                    .min(1.0f, (percentage - 0.6f) / 0.3f) * EXPANSION_PACENT;
        }

        float scale = radius / 100.0F;
        float offset83 = scale * 83.62F * expansion;
        float offset67 = scale * 67.45F;
        float offset4 = scale * 4.64F;
        float offset51 = scale * 51.16F;
        float offset13 = scale * 13.36F;
        float offset34 = scale * 34.86F;
        float offset22 = scale * 22.07F;

        // Starting at the top midpoint means a false drawTopRight gives a single line from there
        // to the corner.
        path.moveTo(left + hSide, top);
        if (!drawTopRight) {
            // 当 drawTopRight false 时，则直接 line 到右上角
            path.lineTo(left + shortSide, top);
        } else {
            // Example: radius 40 in a 100x60 rect gives a ratio of 40 / 30 ≈ 1.33, which saturates
            // both factors. The length is then 0.4 * 128.19 * 0.8612 ≈ 44.16, so the straight top
            // run stops at left + 55.84 and the curve's end clamps to top + 30.
            float topRightLength = scale * 128.19F * reduction;
            path.lineTo(Math.max(hSide, shortSide - topRightLength) + left, top);
            float rightEdge = left + shortSide;
            path.cubicTo(rightEdge - offset83, top,
                    rightEdge - offset67, top + offset4,
                    rightEdge - offset51, top + offset13);
            path.cubicTo(rightEdge - offset34, top + offset22,
                    rightEdge - offset22, top + offset34,
                    rightEdge - offset13, top + offset51);
            path.cubicTo(rightEdge - offset4, top + offset67,
                    rightEdge, top + offset83,
                    rightEdge, top + Math.min(vSide, topRightLength));
        }

        if (!drawBottomRight) {
            path.lineTo(shortSide + left, top + longSide);
        } else {
            float rightEdge = left + shortSide;
            // The same length as the top-right corner, recomputed; the clamp keeps this straight
            // run below the vertical midpoint.
            float rightOffsetHeight = scale * 128.19F * reduction;
            path.lineTo(rightEdge, Math.max(vSide, longSide - rightOffsetHeight) + top);
            float bottomEdge = top + longSide;
            path.cubicTo(rightEdge, bottomEdge - offset83,
                    rightEdge - offset4, bottomEdge - offset67,
                    rightEdge - offset13, bottomEdge - offset51);
            path.cubicTo(rightEdge - offset22, bottomEdge - offset34,
                    rightEdge - offset34, bottomEdge - offset22,
                    rightEdge - offset51, bottomEdge - offset13);
            path.cubicTo(rightEdge - offset67, bottomEdge - offset4,
                    rightEdge - offset83, bottomEdge,
                    left + Math.max(hSide, shortSide - rightOffsetHeight), bottomEdge);
        }

        if (!drawBottomLeft) {
            path.lineTo(left, longSide + top);
        } else {
            // The bottom edge is traced leftward, so Math.min against half the width bounds where
            // its curve begins.
            float bottomOffsetWidth = scale * 128.19F * reduction;
            float bottomEdge = top + longSide;
            path.lineTo(Math.min(hSide, bottomOffsetWidth) + left, bottomEdge);
            path.cubicTo(left + offset83, bottomEdge,
                    left + offset67, bottomEdge - offset4,
                    left + offset51, bottomEdge - offset13);
            path.cubicTo(left + offset34, bottomEdge - offset22,
                    left + offset22, bottomEdge - offset34,
                    left + offset13, bottomEdge - offset51);
            path.cubicTo(left + offset4, bottomEdge - offset67,
                    left, bottomEdge - offset83,
                    left, top + Math.max(vSide, longSide - bottomOffsetWidth));
        }

        if (!drawTopLeft) {
            path.lineTo(left, top);
        } else {
            // The curve's end is clamped to half the width, so close draws the remaining top edge
            // back to the starting midpoint.
            float leftOffsetHeight = scale * 128.19F * reduction;
            path.lineTo(left, Math.min(vSide, leftOffsetHeight) + top);
            path.cubicTo(left, top + offset83,
                    left + offset4, top + offset67,
                    left + offset13, top + offset51);
            path.cubicTo(left + offset22, top + offset34,
                    left + offset34, top + offset22,
                    left + offset51, top + offset13);
            path.cubicTo(left + offset67, top + offset4,
                    left + offset83, top,
                    left + Math.min(hSide, leftOffsetHeight), top);
        }

        path.close();
        return path;
    }

    /**
     * Returns 1 up to a ratio of 0.5, then falls linearly to 1 - NEXT_REDUCTION_PACENT at 0.9 and
     * stays there; a ratio of 0.7 gives 1 - 0.5 * 0.13877845 ≈ 0.9306. A zero-width or zero-height
     * rect makes the ratio infinite for a positive radius, which saturates the factor.
     */
    private static float computeReduction(float radius, float localShortSide, float localLongSide) {
        float topLeftPercent = radius
                / Math.min(localShortSide / 2.0f, localLongSide / 2.0f);
        float topLeftPercent3 = 1.0f;
        if (topLeftPercent > 0.5f) {
            topLeftPercent3 =
                    1.0f - Math.min(1.0f, (topLeftPercent - 0.5f) / 0.4f) * NEXT_REDUCTION_PACENT;
        }
        return topLeftPercent3;
    }

    /**
     * Returns 1 up to a ratio of 0.6, then rises linearly to 1 + EXPANSION_PACENT at 0.9; a ratio
     * of 0.75 gives 1 + 0.5 * 0.042454 ≈ 1.0212. The parameters are the radius, the width and the
     * height.
     */
    private static float computeExpansion(float radius, float cornerRangeLen, float topLeftShortLong) {
        float topLeftPercent = radius / Math.min(cornerRangeLen / 2.0f, topLeftShortLong / 2.0f);
        float topLeftPercent2 = 1.0f;
        if (topLeftPercent > 0.6f) {
            topLeftPercent2 =
                    1.0f + Math.min(1.0f, (topLeftPercent - 0.6f) / 0.3f) * EXPANSION_PACENT;
        }
        return topLeftPercent2;
    }

}
