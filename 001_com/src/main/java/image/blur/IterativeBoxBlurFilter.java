package image.blur;

import android.graphics.Bitmap;

import com.google.common.base.Preconditions;

import java.util.Locale;

/**
 * A Bitmap box blur filter that takes an iteration argument
 * to make the blur look smoother.
 *
 */
public abstract class IterativeBoxBlurFilter {
    private static final String TAG = "IterativeBoxBlurFilter";

    /**
     * Blurs a bitmap with the specified number of iterations of a blur algorithm
     * whose complexity is described by radius.
     *
     * <p>
     *     The cost of this algorithm does not depend on the radius of the blur,
     *     but grows linearly with the number of iterations.
     * </p>
     *
     * <p>
     *     An OutOfMemoryError is logged and rethrown.
     * </p>
     *
     * @param bitmap     the bitmap to blur
     * @param iterations the number of times to blur this bitmap
     * @param radius     the radius in pixels to blur over
     *
     * @see RenderScriptBlurFilter
     */
    public static void blur(Bitmap bitmap, int iterations, int radius) {
        Preconditions.checkNotNull(bitmap);
        // Must be mutable because blurPixels writes the result back with setPixels.
        Preconditions.checkArgument(bitmap.isMutable());
        // The 2048 cap bounds the pixel buffer at 2048 * 2048 = 4,194,304 ints.
        Preconditions.checkArgument(bitmap.getHeight() <= 2048.0f);
        Preconditions.checkArgument(bitmap.getWidth() <= 2048.0f);
        // Radius 25 gives div 51 and a dividers table of 51 * 256 = 13,056 entries, enough for the
        // largest channel sum 255 * 51 = 13,005.
        Preconditions.checkArgument((radius > 0) && (radius <= 25));
        Preconditions.checkArgument(iterations > 0);

        try {
            blurPixels(bitmap, iterations, radius);
        } catch (OutOfMemoryError e) {
            log.Logger.warn(TAG, String.format((Locale) null, "OOM: %d iterations on %dx%d with %d radius", iterations, bitmap.getWidth(), bitmap.getHeight(), radius));
            throw e;
        }
    }

    private static void blurPixels(Bitmap bitmap, int iterations, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelsLength = width*height;
        int[] pixels = new int[pixelsLength];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int div = radius + radius + 1;
        // Sized to the longer side so one buffer serves both the row and column passes.
        int[] tmp = new int[Math.max(width, height)];
        int[] dividers = new int[div * 256];
        int i = 1;
        /* the lookup table starts at radius + 1 so that a sum maps to its rounded average */
        int ptr = radius + 1;

        // Sum s maps to (s + radius) / div, the rounded average. With radius 1, sums 0-1 map to 0,
        // 2-4 map to 1 and 5 maps to 2.
        while( i < 256){
            int j = 0;
            while(j < div){
                dividers[ptr] = i;
                ++ptr;
                ++j;
            }
            ++i;
        }

        int iteration = 0;
        while(iteration < iterations){
            int row = 0;
            while(row < height){
                horizontalPass(pixels, tmp, width, row, div, dividers);
                // Writing each row back at once works because a row pass reads only its own row.
                // All rows finish before any column pass starts.
                System.arraycopy(tmp, 0, pixels, row*width, width);
                ++row;
            }
            int col = 0;
            while(col < width){
                verticalPass(pixels, tmp, width, height, col, div, dividers);
                i = col;
                int j = 0;
                while(j < height){
                    pixels[i] = tmp[j];
                    i += width;
                    ++j;
                }
                ++col;
            }
            ++iteration;
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Keeps a sliding sum over div pixels, and positions past either end repeat the edge pixel.
     * Output j - radius is written once the window is full, then the oldest pixel is removed.
     */
    private static void horizontalPass(int[] pixels, int[] tmp,
            int width, int row, int div, int[] table) {
        /* initial acc */
        int radius = div >> 1;
        int asum = 0, rsum = 0, gsum = 0, bsum = 0;
        int rowOffset = row*width;
        int wm = rowOffset + width - 1;

        for(int j = -radius; j < width + radius; ++j){
            int p = pixels[clamp(rowOffset + j, rowOffset, wm)];

            rsum  += (p >> 16) & 0xFF;
            gsum  += (p >> 8) & 0xFF;
            bsum  += p & 0xFF;
            // Unsigned shift so alpha is not sign-extended.
            asum  += (p >>> 24);

            if(j >= radius){
                tmp[j - radius] = (table[asum] << 24) | ( table[rsum] << 16 ) | ( table[gsum] << 8 ) | table[bsum];
                p = pixels[clamp(j - div + 1 + rowOffset, rowOffset, wm)];
                rsum  -= (p >> 16) & 0xFF;
                gsum  -= (p >> 8) & 0xFF;
                bsum  -= p & 0xFF;
                asum  -= (p >>> 24);
            }
        }
    }

    private static void verticalPass(int[] pixels, int[] tmp,
            int width, int height, int col, int div, int[] table) {
        /* initial acc */
        int y0 = col;
        int y1 = (height-1)*width + y0;
        // Radius in array-index units, since rows are width entries apart.
        int radius = (div>>1) * width;
        int asum=0, rsum=0, gsum=0, bsum=0;

        int j = 0;
        for(int i = y0 - radius; i <= y1 + radius; i+=width){
            int p = pixels[clamp(i, y0, y1)];

            rsum  += (p >> 16) & 0xFF;
            gsum  += (p >> 8) & 0xFF;
            bsum  += p & 0xFF;
            asum  += (p >>> 24);

            if((i - radius) >= y0){
                tmp[j++] = (table[asum] << 24) | ( table[rsum] << 16 ) | ( table[gsum] << 8 ) | table[bsum];

                p = pixels[clamp(i - (width*(div-1)), y0, y1)];
                rsum  -= (p >> 16) & 0xFF;
                gsum  -= (p >> 8) & 0xFF;
                bsum  -= p & 0xFF;
                asum  -= (p >>> 24);
            }
        }
    }

    private static int clamp(int i, int min, int max){
        if(i < min){
            return min;
        } else if(i > max){
            return max;
        }

        return i;
    }
}
