package com.oplus.games.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Turns loaded app icons into the drawables the settings lists show: round crop, ARGB copy and
 * scaling to the row's icon size. A null bitmap stays null.
 */
public class BitmapUtils {

    /** Crops the bitmap to the circle inside its shorter side. */
    public static Bitmap toRoundedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** Returns an ARGB_8888 copy of the icon. */
    public static Bitmap convertIcon(Bitmap icon) {
        if (icon == null) {
            return null;
        }
        return icon.copy(Bitmap.Config.ARGB_8888, false);
    }

    public static Drawable scaleToDrawable(Context context, Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    public static Drawable resizeIcon(Context context, Bitmap icon, int width, int height) {
        return scaleToDrawable(context, icon, width, height);
    }
}
