package com.nearme.imageloader;

/**
 * Rounds an image's corners: a radius in dp and a style, 3 for the top corners only and any other
 * for all four.
 */
public final class CornerTransform {

    public static final int STYLE_ALL = 0;
    public static final int STYLE_TOP = 3;

    private final float radiusDp;
    private final int style;

    private CornerTransform(Builder builder) {
        this.radiusDp = builder.radiusDp;
        this.style = builder.style;
    }

    /**
     * The image loader's corner config: the radius in dp, and for the top style the top corners'
     * radii in px for the given density.
     */
    public CornerConfig toCornerConfig(float density) {
        CornerConfig.CornerConfigBuilder builder = new CornerConfig.CornerConfigBuilder(radiusDp);
        if (style == STYLE_TOP) {
            float radius = radiusDp * density;
            builder.setRadii(radius, radius, 0, 0);
        }
        return builder.build();
    }

    public static class Builder {
        private final float radiusDp;
        private int style = STYLE_ALL;

        public Builder(float radiusDp) {
            this.radiusDp = radiusDp;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public CornerTransform build() {
            return new CornerTransform(this);
        }
    }
}
