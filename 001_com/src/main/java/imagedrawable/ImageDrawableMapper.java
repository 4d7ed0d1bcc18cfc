package imagedrawable;

import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.image.c_2;

import tf.h_2;

public interface ImageDrawableMapper {

    /**
     * Builds the drawable for an image this mapper accepts through canDecode.
     */
    @h_2
    Drawable createDrawable(c_2 image);

    boolean canDecode(c_2 image);
}
