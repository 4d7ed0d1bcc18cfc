/*
 * Holds filter settings for an image load: an int radius, an alpha range and three fade flags,
 * created through FilterOptionsBuilder. equals, hashCode and toString read the same six fields,
 * and DEFAULT is a shared preset built once.
 */
package com.nearme.imageloader;

public class FilterOptions implements Cloneable {
    private static final float DEFAULT_ALPHA_FROM = 0.3f;
    private static final float DEFAULT_ALPHA_TO = 1.0f;
    private static final int DEFAULT_SIZE = 400;

    /**
     * Built once when the class loads: radius 400, alpha from 0.3 to 1.0, fade in and fade out on,
     * fade mode off.
     */
    public static final FilterOptions DEFAULT = new FilterOptionsBuilder(DEFAULT_SIZE, DEFAULT_ALPHA_FROM,
            DEFAULT_ALPHA_TO).setFadeIn(true).setFadeOut(true).setFadeMode(false).build();

    int radius;
    float alphaFrom;
    float alphaTo;
    boolean fadeIn = true;
    boolean fadeOut = true;
    boolean fadeMode = false;

    private static boolean sameClass(Object first, Object second) {
        if (first == null && second == null) {
            return true;
        }
        if ((first == null && second != null) || (first != null && second == null)) {
            return false;
        }
        return first.getClass().toString().equals(second.getClass().toString());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        boolean judge = false;
        if (obj instanceof FilterOptions) {
            FilterOptions filterOptions = (FilterOptions) obj;
            // Alphas are compared by float bit pattern, so NaN matches NaN and 0.0f differs from
            // -0.0f; hashCode uses the same bits.
            if (radius == filterOptions.radius
                    && Float.floatToIntBits(alphaFrom) == Float.floatToIntBits(filterOptions.alphaFrom)
                    && Float.floatToIntBits(alphaTo) == Float.floatToIntBits(filterOptions.alphaTo)
                    && fadeIn == filterOptions.fadeIn
                    && fadeOut == filterOptions.fadeOut
                    && fadeMode == filterOptions.fadeMode) {
                judge = true;
            }
        }
        return judge;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals: it starts from radius + 31 and multiplies by 31
        // before each further field. Booleans add 1 or 0, and overflow wraps.
        return ((((((((((radius + 31) * 31) + Float.floatToIntBits(alphaFrom)) * 31)
                + Float.floatToIntBits(alphaTo)) * 31)
                + (fadeIn ? 1 : 0)) * 31) + (fadeOut ? 1 : 0)) * 31) + (fadeMode ? 1 : 0);
    }

    @Override
    public String toString() {
        // E.g. DEFAULT prints as FO[d400af0.3at1.0fntruefdtruefmfalse].
        return "FO[d" + radius + "af" + alphaFrom + "at" + alphaTo + "fn" + fadeIn + "fd" + fadeOut + "fm" + fadeMode + "]";
    }

    private FilterOptions() {
    }

    public static class FilterOptionsBuilder {
        /**
         * Each builder owns one instance, and build returns it every time, so setters called after
         * build change options that were already handed out.
         */
        private FilterOptions options = new FilterOptions();

        public FilterOptionsBuilder(int radius, float alphaFrom, float alphaTo) {
            options.radius = radius;
            options.alphaFrom = alphaFrom;
            options.alphaTo = alphaTo;
        }

        public FilterOptionsBuilder setFadeOut(boolean fadeOut) {
            options.fadeOut = fadeOut;
            return this;
        }

        public FilterOptionsBuilder setFadeMode(boolean fadeMode) {
            options.fadeMode = fadeMode;
            return this;
        }

        public FilterOptionsBuilder setFadeIn(boolean fadeIn) {
            options.fadeIn = fadeIn;
            return this;
        }

        public FilterOptions build() {
            return this.options;
        }
    }

}
