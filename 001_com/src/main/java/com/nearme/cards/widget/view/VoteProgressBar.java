/*
 * Draws a horizontal bar filled to progress/max of its width and clipped to a rounded rectangle,
 * either all at once or growing over 500 ms. Callers set max, progress and colour, then call
 * startAnimation or stopAnimation. onDraw chooses the animated or the static path, and both end in
 * drawProgress. The fill width, clip path and paint are computed lazily on first draw and kept
 * until reset, which a reused bar needs before new values take effect.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nearme.cardcore.R;

/**
 *
 * @ClassName:VoteProgressBar
 * @Description 进度条
 */
public class VoteProgressBar  extends View {
    private Paint paint;
    private int color;

    /**
     * Never below 1 (see setMax), so the width division in buildProgressPath cannot divide by
     * zero.
     */
    private int max = 1;
    //最终路径的进度长度
    private int progressWidth;
    private int progress;
    private Path path;
    private long startTime;

    private static final int DURATION_MS = 500;

    private boolean animating = false;
    private Context context;
    public VoteProgressBar(Context context) {
        super(context);
        this.context = context;
    }

    public VoteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VoteProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * A zero or negative maximum becomes 1, so with no votes a bar of progress 0 draws nothing.
     */
    public void setMax(int max) {
        this.max = max;
        if (max <= 0) {
            this.max = 1;
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        this.color = color;
        if (paint != null) {
            paint.setColor(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            drawAnimated(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    /**
     * Clip shape inset by 1 px on each side, with its corner radius taken from resources; it is
     * built from the view size at first draw and then cached.
     */
    private void initPath(Context context) {
        path = new Path();
        RectF rectF = new RectF(1, 1, getWidth() - 1, getHeight() -1);
        int fillet = context.getResources().getDimensionPixelOffset(R.dimen.vote_progress_fillet);
        path.addRoundRect(rectF, fillet, fillet, Path.Direction.CCW);
    }

    private void drawAnimated(Canvas canvas) {
        if (path == null) {
            initPath(context);
        }
        long currentTimeMS = System.currentTimeMillis();
        // Colour 0 means not set yet, so nothing is drawn until setProgressColor supplies a
        // non-zero colour.
        if (color == 0) {
            return;
        }
        // Past 500 ms the time is pinned to the end so the bar stays at its full fill; before that
        // the view redraws about every 15 ms.
        if (currentTimeMS - startTime > DURATION_MS) {
            long endMS = startTime + DURATION_MS;
            drawProgress(canvas, endMS);
        } else {
            drawProgress(canvas, currentTimeMS);
            postInvalidateDelayed(15);
        }
    }

    private void drawStatic(Canvas canvas) {
        if (path == null) {
            initPath(context);
        }
        if (color == 0) {
            return;
        }
        // Uses the end time, so the static bar always shows the full fill.
        long endMS = startTime + DURATION_MS;
        drawProgress(canvas, endMS);
    }

    public void stopAnimation() {
        animating = false;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    private void drawProgress(Canvas canvas, long currentTimeMS) {
        Path p = buildProgressPath(currentTimeMS);
        if (p == null) {
            return;
        }
        canvas.save();
        canvas.clipPath(path);
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
        }
        canvas.drawPath(p, paint);
        canvas.restore();
    }

    public void startAnimation() {
        animating = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    /**
     * The fill width grows linearly with elapsed time. Example: progress 3, max 10 and width 300
     * give 90 px, and 250 ms in it draws 45 px. Its height is a resource value trimmed by the clip
     * path, and a zero or over-width fill draws nothing.
     */
    private Path buildProgressPath(long currentTimeMS) {
        if (progressWidth <= 0){
            progressWidth = (int) ((float) progress / max * getWidth());
        }
        Path p = null;
        if (progressWidth > 0 && progressWidth <= getWidth()) {
            long progressWidthThisTime = (long) (progressWidth * (currentTimeMS - startTime) / (float) DURATION_MS);
            int sloveHeight = context.getResources().getDimensionPixelOffset(R.dimen.vote_progress_tilt_height);
            RectF progressRect = new RectF(0, 0, progressWidthThisTime, sloveHeight);
            p = new Path();
            p.addRect(progressRect, Path.Direction.CCW);
        }
        return p;
    }

    /**
     * Returns the bar to its unset state, so the colour must be set again before it draws.
     */
    public void reset() {
        progress = 0;
        max = 1;
        path = null;
        paint = null;
        progressWidth = 0;
        color = 0;
        startTime = 0;
    }
}
