/*
 * An ImageView that can limit drawing to a band at its top. setClipHeight stores a pixel height
 * and redraws. onDraw then clips the canvas to that height before the normal image drawing. A
 * value of zero or less draws the whole view.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class ClipImageView extends ImageView {
    private int clipHeight;

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClipHeight(int clipHeight) {
        if (clipHeight != this.clipHeight) {
            // Redraws only when the value really changes, so repeated calls with the same height
            // cost nothing.
            this.clipHeight = clipHeight;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A local copy makes the clip and the restore depend on the same value, so save and
        // restore stay paired. Example: clipHeight 50 on a 200px tall view shows only the top
        // 50px.
        int clipHeight = this.clipHeight;

        if (clipHeight > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), clipHeight);
        }

        super.onDraw(canvas);

        if (clipHeight > 0) {
            canvas.restore();
        }
    }
}
