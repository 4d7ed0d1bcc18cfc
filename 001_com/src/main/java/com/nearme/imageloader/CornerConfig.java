/*
 * Holds rounded-corner settings for an image: a main radius, four per-corner radii, a shape int
 * and three crop, clip and edge flags. Instances are made only by CornerConfigBuilder. equals,
 * hashCode and toString all read the same ten fields, so two configs built from equal settings are
 * equal, hash alike and print alike.
 */
package com.nearme.imageloader;

public final class CornerConfig implements Cloneable {
    /**
     * Corner flags are single bits (1, 2, 4, 8), so they combine with OR; CORNER_ALL is 1|2|4|8 =
     * 15 and CORNER_NONE is 0.
     */
    public static final int CORNER_ALL = 15;
    public static final int CORNER_BOTTOM_LEFT = 4;
    public static final int CORNER_BOTTOM_RIGHT = 8;
    public static final int CORNER_NONE = 0;
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    /**
     * The builder uses this when it is given a negative radius.
     */
    public static final float DEFAULT_RADIUS = 14.0f;

    float radius;
    float radiusTop;
    float radiusLeft;
    float radiusTopRight;
    float radiusRight;
    float radiusBottom;

    int shape;

    boolean centerCrop = true;
    boolean centerClip = false;
    boolean smoothEdge = true;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        boolean judge = false;
        if (obj instanceof CornerConfig) {
            CornerConfig cornerConfig = (CornerConfig) obj;
            // Floats are compared by bit pattern rather than ==, so NaN equals NaN and 0.0f
            // differs from -0.0f, which matches the bits used by hashCode.
            if (Float.floatToIntBits(radius) == Float.floatToIntBits(cornerConfig.radius)
                    && Float.floatToIntBits(radiusTop) == Float.floatToIntBits(cornerConfig.radiusTop)
                    && Float.floatToIntBits(radiusLeft) == Float.floatToIntBits(cornerConfig.radiusLeft)
                    && Float.floatToIntBits(radiusTopRight) == Float.floatToIntBits(cornerConfig.radiusTopRight)
                    && Float.floatToIntBits(radiusRight) == Float.floatToIntBits(cornerConfig.radiusRight)
                    && Float.floatToIntBits(radiusBottom) == Float.floatToIntBits(cornerConfig.radiusBottom)
                    && shape == cornerConfig.shape
                    && centerCrop == cornerConfig.centerCrop
                    && centerClip == cornerConfig.centerClip
                    && smoothEdge == cornerConfig.smoothEdge) {
                judge = true;
            }
        }
        return judge;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, starting from radius + 31 and multiplying
        // by 31 before each further field; booleans add 1 or 0, and int overflow just wraps.
        return ((((((((((((((((((Float.floatToIntBits(radius) + 31) * 31)
                + Float.floatToIntBits(radiusTop)) * 31)
                + Float.floatToIntBits(radiusLeft)) * 31)
                + Float.floatToIntBits(radiusTopRight)) * 31)
                + Float.floatToIntBits(radiusRight)) * 31)
                + Float.floatToIntBits(radiusBottom)) * 31)
                + shape) * 31)
                + (centerCrop ? 1 : 0)) * 31)
                + (centerClip ? 1 : 0)) * 31)
                + (smoothEdge ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each field gets a short tag, and booleans print as 1 or 0; e.g. radius 14 with
        // everything else at its default gives "RCO[r14.0rt0.0s0l0.0t0.0r0.0b0.0alMc1alCc0eS1]".
        return new StringBuilder().append("RCO[r").append(radius).append("rt")
                .append(radiusTop).append("s").append(shape).append("l")
                .append(radiusLeft).append("t").append(radiusTopRight).append("r")
                .append(radiusRight).append("b").append(radiusBottom).append("alMc").append(centerCrop ? "1" : "0")
                .append("alCc").append(centerClip ? "1" : "0").append("eS").append(smoothEdge ? "1" : "0")
                .append("]").toString();
    }

    /**
     * Copies the builder values: borderWidth goes into radiusTop and borderColor into shape. The
     * four corner radii, in top-left, top-right, bottom-right, bottom-left order, go into
     * radiusLeft, radiusTopRight, radiusRight and radiusBottom.
     */
    private CornerConfig(CornerConfigBuilder builder) {
        radius = builder.radius;
        radiusTop = builder.borderWidth;
        shape = builder.borderColor;
        radiusLeft = builder.radiusTopLeft;
        radiusTopRight = builder.radiusTopRight;
        radiusRight = builder.radiusBottomRight;
        radiusBottom = builder.radiusBottomLeft;
        centerCrop = builder.centerCrop;
        centerClip = builder.centerClip;
        smoothEdge = builder.smoothEdge;
    }


    /**
     * The flags start at the same defaults as CornerConfig (crop on, clip off, smooth edge on),
     * and any float that is not set stays 0.
     */
    public static class CornerConfigBuilder {

        private float radius;
        private float borderWidth;
        private int borderColor;

        private float radiusTopLeft;
        private float radiusTopRight;
        private float radiusBottomRight;
        private float radiusBottomLeft;

        private boolean centerCrop = true;
        private boolean centerClip = false;
        private boolean smoothEdge = true;

        /**
         * create builder with the given radius; a negative radius falls back to the default radius.
         */
        public CornerConfigBuilder(float radius) {
            // Zero is kept. Only values below zero are replaced, e.g. -1 becomes 14.0f; NaN is not
            // below zero and is kept as is.
            this.radius = radius < 0 ? DEFAULT_RADIUS : radius;
        }

        public CornerConfigBuilder setCenterClip(boolean centerClip) {
            this.centerClip = centerClip;
            return this;
        }

        public CornerConfigBuilder setCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        /**
         * Makes a new CornerConfig on each call, so setter calls made on the builder later do not
         * change configs that were already built.
         */
        public CornerConfig build() {
            return new CornerConfig(this);
        }

        public CornerConfigBuilder setSmoothEdge(boolean smoothEdge) {
            this.smoothEdge = smoothEdge;
            return this;
        }

        public CornerConfigBuilder setRadii(float topLeftRaius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
            radiusTopLeft = topLeftRaius;
            radiusTopRight = topRightRadius;
            radiusBottomRight = bottomRightRadius;
            radiusBottomLeft = bottomLeftRadius;
            return this;
        }

        public CornerConfigBuilder setBorderWidth(float width) {
            borderWidth = width;
            return this;
        }

        public CornerConfigBuilder setBorderColor(int color) {
            borderColor = color;
            return this;
        }
    }
}
