package image.blur;

import android.graphics.Bitmap;

import com.google.common.base.Preconditions;

/**
 * A Bitmap filter that clears all pixels outside a middle circle of the image.
 *
 */
public final class CircleClearFilter{
    private CircleClearFilter() {
        // static utility class
    }

    /**
     * Clears all pixels outside the largest circle centered in the image.
     *
     * @param bitmap the bitmap to clear outside circle.
     */
    public static void clearOutsideCircle(Bitmap bitmap) {
        int width;
        int height;
        int minDimension;
        int halfWidth;
        int halfHeight;
        int maxDimension;
        int[] pixels;
        boolean xmin;
        boolean xmax;
        boolean ymin;
        boolean ymax;
        int ypOffset;
        int ymOffset;
        int swappedYpOffset;
        int swappedYmOffset;
        int xp;
        int xm;
        int yp;
        int ym;
        int swappedXp;
        int swappedXm;
        int swappedYp;
        int swappedYm;
        int[] clearPixels;
        int d;
        int x;
        int y;
        Preconditions.checkNotNull(bitmap);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        minDimension = Math.min(width, height);

        halfWidth  = width  / 2;
        halfHeight = height / 2;
        // Radius of the kept circle is half the shorter side: a 100x60 bitmap gives centre (50,
        // 30) and radius 30.
        maxDimension = minDimension /  2;
        /* the mid-point circle algorithm is undefined at radius 0 */
        if(maxDimension == 0){
            // Bitmaps less than 2 pixels wide or high are left unchanged.
            return;
        }
        Preconditions.checkArgument(maxDimension >= 1);
        Preconditions.checkArgument((width > 0) && (width <= 2048));
        Preconditions.checkArgument((height > 0) && (height <= 2048));
        Preconditions.checkArgument((halfWidth > 0) && (halfWidth < width));
        Preconditions.checkArgument((halfHeight > 0) && (halfHeight < height));

        /* next, we find the outer-most extents of the circle to determine bounds-safety */
        pixels = new int[width*height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Starting x at radius - 1 keeps the extreme columns in range. Width 60 gives halfWidth
        // 30, so x = 29 reaches column 59, while 30 would hit column 60.
        x = maxDimension - 1;
        xmin = (halfWidth - x) >= 0;
        xmax = (halfWidth + x) < width;
        ymin = (halfHeight - x) >= 0;
        ymax = (halfHeight + x) < height;
        Preconditions.checkArgument(xmin && ymin && xmax && ymax);

        /* midpoint circle code follows. Certain shortcuts are allowed because we're not trying to */
        /* construct a complete, unified mask. */
        d = -2 * maxDimension + 1;
        // Java zero-fills new arrays, so copying from clearPixels writes fully transparent pixels.
        // Its length of width covers the longest run.
        clearPixels = new int[width];
        y = 0;

        // Walks one octant. Each (x, y) clears four rows at once, and the swapped coordinates
        // mirror the step across the diagonal.
        while (x >= y) {
            /* we have to use the indices multiple times, so we pre-compute the offsets here */
            xp        = halfWidth + x;
            xm        = halfWidth - x;
            swappedXp = halfWidth + y;
            swappedXm = halfWidth - y;
            swappedYp = halfHeight + x;
            swappedYm = halfHeight - x;
            yp        = halfHeight + y;
            ym        = halfHeight - y;

            Preconditions.checkArgument((x >= 0) && (swappedXp < width) && (swappedXm >= 0) && (yp < height) && (ym >= 0));

            ypOffset        = yp * width;
            ymOffset        = ym * width;
            swappedYpOffset = swappedYp * width;
            swappedYmOffset = swappedYm * width;

            /* clear the pixels to the left of the circle on the four mirrored rows */
            System.arraycopy(clearPixels, 0, pixels, ypOffset, xm);
            System.arraycopy(clearPixels, 0, pixels, ymOffset, xm);
            System.arraycopy(clearPixels, 0, pixels, swappedYpOffset, swappedXm);
            System.arraycopy(clearPixels, 0, pixels, swappedYmOffset, swappedXm);

            /* ...and the pixels to the right of the circle */
            System.arraycopy(clearPixels, 0, pixels, ypOffset + xp, width - xp);
            System.arraycopy(clearPixels, 0, pixels, ymOffset + xp, width - xp);
            System.arraycopy(clearPixels, 0, pixels, swappedYpOffset + swappedXp, width - swappedXp);
            System.arraycopy(clearPixels, 0, pixels, swappedYmOffset + swappedXp, width - swappedXp);

            if (d <= 0) {
                ++y;
                d += 2 * y + 1;
            }

            // Not an else: after a y step d may turn positive, and x then steps in the same pass.
            if (d > 0) {
                --x;
                d -= 2 * x + 1;
            }
        }

        /* last, we just fill in the top and bottom region */
        for(int j = halfHeight - maxDimension; j >= 0; --j){
            System.arraycopy(clearPixels, 0, pixels, j*width, width);
        }

        for(int j = halfHeight + maxDimension; j < height; ++j){
            System.arraycopy(clearPixels, 0, pixels, j*width, width);
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
