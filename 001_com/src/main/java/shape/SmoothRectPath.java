/*
 * Builds an Android Path for a rectangle whose corners are smooth curves made of Bézier segments
 * rather than circular arcs. The path starts at the middle of the top edge and runs clockwise
 * through the top-right, bottom-right, bottom-left and top-left corners, then closes. Each rounded
 * corner is three cubic segments whose control points are fixed multiples of radius/100. A corner
 * whose flag is false becomes a straight line to the sharp rectangle corner.
 */
package shape;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class SmoothRectPath {
    public static Path createPath(float left, float top, float right, float bottom, float radius) {
        return createSmoothPath(left, top, right, bottom, radius, true, true, true, true);
    }

    // 平滑圆角矩形路径, 四个布尔值分别控制左上、右上、左下、右下角是否为圆角
    public static Path createSmoothPath(float left, float top, float right, float bottom, float radius,
            boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        Path path = new Path();
        // A negative radius is treated as zero, which shrinks every corner curve to a point at the
        // rectangle corner.
        if (radius < 0.0f) {
            radius = 0.0f;
        }
        float width = right - left;
        float height = bottom - top;
        float halfWidth = width / 2.0f;
        float halfHeight = height / 2.0f;
        // Ratio of the radius to the shorter half-side. When the radius is positive and a side is
        // zero this is infinite, and the Math.min calls below cap its effect at the full
        // adjustment.
        double ratio = radius / Math.min(halfWidth, halfHeight);
        float defaultScale = 1.0f;
        float lineScale;
        // Past a ratio of 0.5 the straight run is shortened, reaching the full 0.13877845
        // reduction at ratio 0.9. For width 200, height 100 and radius 40 the ratio is 0.8, giving
        // 1 - 0.75 * 0.13877845 ≈ 0.896.
        if (ratio > 0.5) {
            lineScale = 1.0f - Math.min(1.0f, (radius / Math.min(halfWidth, halfHeight) - 0.5f) / 0.4f) * 0.13877845f;
        } else {
            lineScale = 1.0f;
        }
        // Past a ratio of 0.6 the outer handle lengths grow, by at most 4.2454% at ratio 0.9; the
        // same example gives 1 + (0.2 / 0.3) * 0.042454 ≈ 1.028.
        float curveScale = radius / Math.min(halfWidth, halfHeight) > 0.6f
                ? 1.0f + Math.min(1.0f, (radius / Math.min(halfWidth, halfHeight) - 0.6f) / 0.3f) * 0.042454004f : defaultScale;
        path.moveTo(left + halfWidth, top);
        if (!topRight) {
            path.lineTo(left + width, top);
        } else {
            float unit = radius / 100.0f;
            // Length of edge that each corner takes up. With radius 40 it is 0.4 * 128.19 * 0.896
            // ≈ 45.9, so on a box 200 wide the top edge ends at left + 154.1. Math.max with
            // halfWidth stops the line from running back past the top midpoint.
            float straight = unit * 128.19f * lineScale;
            path.lineTo(Math.max(halfWidth, width - straight) + left, top);
            float edge = left + width;
            float handle = unit * 83.62f * curveScale;
            float offset6745 = unit * 67.45f;
            float offset464 = unit * 4.64f;
            float offset5116 = unit * 51.16f;
            float offset1336 = unit * 13.36f;
            path.cubicTo(edge - handle, top, edge - offset6745, top + offset464, edge - offset5116, top + offset1336);
            float offset3486 = unit * 34.86f;
            float offset2207 = unit * 22.07f;
            path.cubicTo(edge - offset3486, top + offset2207, edge - offset2207, top + offset3486, edge - offset1336, top + offset5116);
            path.cubicTo(edge - offset464, top + offset6745, edge, top + handle, edge, top + Math.min(halfHeight, straight));
        }
        if (!bottomRight) {
            path.lineTo(left + width, top + height);
        } else {
            float edgeX = left + width;
            float unit = radius / 100.0f;
            float straight = unit * 128.19f * lineScale;
            // Mirrors the top-right corner; the right edge's straight run ends no higher than its
            // vertical midpoint before curving onto the bottom edge.
            path.lineTo(edgeX, Math.max(halfHeight, height - straight) + top);
            float edgeY = top + height;
            float handle = unit * 83.62f * curveScale;
            float offset464 = unit * 4.64f;
            float offset6745 = unit * 67.45f;
            float offset1336 = unit * 13.36f;
            float offset5116 = unit * 51.16f;
            path.cubicTo(edgeX, edgeY - handle, edgeX - offset464, edgeY - offset6745, edgeX - offset1336, edgeY - offset5116);
            float offset2207 = unit * 22.07f;
            float offset3486 = unit * 34.86f;
            path.cubicTo(edgeX - offset2207, edgeY - offset3486, edgeX - offset3486, edgeY - offset2207, edgeX - offset5116, edgeY - offset1336);
            path.cubicTo(edgeX - offset6745, edgeY - offset464, edgeX - handle, edgeY, left + Math.max(halfWidth, width - straight), edgeY);
        }
        if (!bottomLeft) {
            path.lineTo(left, top + height);
        } else {
            float unit = radius / 100.0f;
            float straight = unit * 128.19f * lineScale;
            // Math.min with halfWidth stops the bottom edge from crossing its midpoint, so the
            // corners of a narrow box meet at the middle instead of overlapping.
            float startX = Math.min(halfWidth, straight) + left;
            float edgeY = top + height;
            path.lineTo(startX, edgeY);
            float handle = unit * 83.62f * curveScale;
            float offset6745 = unit * 67.45f;
            float offset464 = unit * 4.64f;
            float offset5116 = unit * 51.16f;
            float offset1336 = unit * 13.36f;
            path.cubicTo(left + handle, edgeY, left + offset6745, edgeY - offset464, left + offset5116, edgeY - offset1336);
            float offset3486 = unit * 34.86f;
            float offset2207 = unit * 22.07f;
            path.cubicTo(left + offset3486, edgeY - offset2207, left + offset2207, edgeY - offset3486, left + offset1336, edgeY - offset5116);
            path.cubicTo(left + offset464, edgeY - offset6745, left, edgeY - handle, left, top + Math.max(halfHeight, height - straight));
        }
        if (!topLeft) {
            path.lineTo(left, top);
        } else {
            float unit = radius / 100.0f;
            float straight = 128.19f * unit * lineScale;
            path.lineTo(left, Math.min(halfHeight, straight) + top);
            float handle = 83.62f * unit * curveScale;
            float offset464 = 4.64f * unit;
            float offset6745 = 67.45f * unit;
            float offset1336 = 13.36f * unit;
            float offset5116 = 51.16f * unit;
            path.cubicTo(left, top + handle, left + offset464, top + offset6745, left + offset1336, top + offset5116);
            float offset2207 = 22.07f * unit;
            float offset3486 = unit * 34.86f;
            path.cubicTo(left + offset2207, top + offset3486, left + offset3486, top + offset2207, left + offset5116, top + offset1336);
            // Ends on the top edge a distance straight to the right of left, capped at the
            // midpoint; close() then adds the final line back to the starting point.
            path.cubicTo(left + offset6745, top + offset464, left + handle, top, Math.min(halfWidth, straight) + left, top);
        }
        path.close();
        return path;
    }

    public static Path fromRect(Rect rect, float radius) {
        return createPath(rect.left, rect.top, rect.right, rect.bottom, radius);
    }

    public static Path fromRectF(RectF rectF, float radius) {
        return createPath(rectF.left, rectF.top, rectF.right, rectF.bottom, radius);
    }
}
