package image.blur;

import annotation.RequiresApi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.common.base.Preconditions;

/**
 * A RenderScript-based blur filter.
 *
 */
public abstract class RenderScriptBlurFilter {
    /**
     * ScriptIntrinsicBlur accepts radii up to 25.
     */
    public static final int MAX_RADIUS = 25;

    /**
     * Blurs a bitmap leveraging the RenderScript
     * apis.
     *
     * @param outputBitmap a bitmap that can be accessed at a native layer - can't be null
     * @param inputBitmap the bitmap to blur - can't be null
     * @param context a non-null context
     * @param radius the blurring radius from 1 to {@link RenderScriptBlurFilter#MAX_RADIUS}
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void blurWithRenderScript(Bitmap outputBitmap, Bitmap inputBitmap, Context context, int radius) {
        Preconditions.checkNotNull(outputBitmap);
        Preconditions.checkNotNull(inputBitmap);
        Preconditions.checkNotNull(context);
        Preconditions.checkArgument((radius > 0) && (radius <= MAX_RADIUS));

        RenderScript rs = null;
        try{
            rs = RenderScript.create(context);
            // U8_4 is four unsigned bytes per pixel, matching ARGB_8888 bitmaps.
            ScriptIntrinsicBlur renderScriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            Allocation inputAllocation = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation outputAllocation = Allocation.createFromBitmap(rs, outputBitmap);

            renderScriptBlur.setRadius(radius);
            renderScriptBlur.setInput(inputAllocation);
            renderScriptBlur.forEach(outputAllocation);
            // forEach fills only the allocation, so this copies the result into outputBitmap.
            outputAllocation.copyTo(outputBitmap);
        } finally {
            // rs stays null if create threw. Otherwise the context is destroyed whether or not the
            // blur succeeded.
            if(rs != null){
                rs.destroy();
            }
        }
    }

    /**
     * Returns whether or not the RenderScript-based blur filter is supported.
     */
    public static boolean isRenderScriptSupported(){
        // JELLY_BEAN_MR1 is API 17, the level blurWithRenderScript requires.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
