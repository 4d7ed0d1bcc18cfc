package image.blur;

import annotation.RequiresApi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;

import com.google.common.base.Preconditions;

/**
 * A Bitmap filter that cuts out the middle of a Bitmap if this version of Android supports Porter Duff.
 *
 */
public final class CircleCropFilter {
    private CircleCropFilter(){
        // static utility class
    }

    public static boolean supportsXfermode(){
        // HONEYCOMB_MR1 is API 12, the level drawCircleCrop requires.
        return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1);
    }

    /**
     * Draws a circular crop on top of a bitmap using Porter/Duff algebra.
     *
     * @param outputBitmap a bitmap that can be accessed at a native layer and that is pre-allocated - can't be null
     * @param inputBitmap the bitmap to crop - can't be null
     * @param antiAliasing set this to true if you want to use an anti alias
     *
     * @see android.graphics.PorterDuff.Mode
     * @see android.graphics.PorterDuff.Mode#SRC_IN
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void drawCircleCrop(Bitmap outputBitmap, Bitmap inputBitmap, boolean antiAliasing) {
        Preconditions.checkNotNull(inputBitmap);
        Preconditions.checkNotNull(outputBitmap);

        // Without alpha, the area outside the circle could not stay transparent.
        outputBitmap.setHasAlpha(true);
        Paint circlePaint;
        Paint bitmapPaint;

        if (antiAliasing) {
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        } else {
            circlePaint = new Paint();
            bitmapPaint = new Paint();
        }

        // Only the circle's opaque alpha matters, because SRC_IN keeps bitmap pixels only where
        // the destination is covered.
        circlePaint.setColor(0xFF000000);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Canvas canvas = new Canvas(outputBitmap);

        float x = inputBitmap.getWidth() / 2.0f;
        float y = inputBitmap.getHeight() / 2.0f;
        // Radius is half the shorter side of inputBitmap: 100x60 gives centre (50, 30) and radius
        // 30.
        float radius = Math.min(x, y);

        // The circle must be drawn first so it is the destination the bitmap is masked against.
        canvas.drawCircle(x, y,radius, circlePaint);
        canvas.drawBitmap(inputBitmap, 0.0f, 0.0f, bitmapPaint);
    }
}
