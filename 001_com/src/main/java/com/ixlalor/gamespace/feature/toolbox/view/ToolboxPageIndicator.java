/*
 * Draws a row of overlapping dots, one ImageView per page, with the selected dot at full alpha and
 * the rest faded. setLocation encodes a float page location as a doubled integer position: whole
 * pages are even and fractional locations are odd. A step of exactly one position while the view
 * is visible animates two dots with AnimatedVectorDrawables; any other change jumps straight there
 * through setIndex. While an animation runs, new positions wait in pendingPositions, and
 * animationEndRunnable replays them one at a time, 250 ms after each animation starts. setNumPages
 * adds or removes dots, and onMeasure and onLayout place them at a fixed stride.
 */
package com.ixlalor.gamespace.feature.toolbox.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ToolboxPageIndicator extends ViewGroup {
    private static final String TAG = "ToolboxPageIndicator";
    private static final boolean DEBUG = false;
    private static final long ANIMATION_DELAY = 250L;
    /**
     * With a dot width of 20 px, the overlap is 8 px, so each dot starts 12 px after the previous
     * one.
     */
    private static final float OVERLAP_RATIO = 0.4f;

    /**
     * Positions that arrive while animating are queued in FIFO order; setLocation drops one that
     * equals the last queued entry.
     */
    private final ArrayList<Integer> pendingPositions = new ArrayList<>();
    private boolean animating;
    /**
     * -1 means no position yet, which also blocks animation; -1 >> 1 is still -1, so setIndex then
     * selects no dot.
     */
    private int currentPosition = -1;
    private final int pageWidth;
    private final int pageHeight;
    private final int overlap;
    private float unselectedAlpha;
    private ColorStateList tint;

    public ToolboxPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = context.getResources();
        TypedArray a = context.obtainStyledAttributes(attrs,
                ToolboxResources.Styleable.ToolboxPageIndicator);
        // Layout attributes take priority, with the toolbox dimension resources as fallbacks.
        pageWidth = a.getDimensionPixelSize(ToolboxResources.Styleable.ToolboxPageIndicator_pi_width,
                resources.getDimensionPixelSize(ToolboxResources.Dimen.ft_toolbox_pi_width));
        pageHeight = a.getDimensionPixelSize(ToolboxResources.Styleable.ToolboxPageIndicator_pi_height,
                resources.getDimensionPixelSize(ToolboxResources.Dimen.ft_toolbox_pi_height));
        a.recycle();

        overlap = (int) (pageWidth * OVERLAP_RATIO);
        unselectedAlpha = 0.3f;

        // Applied to each dot created in setNumPages.
        tint = resources.getColorStateList(ToolboxResources.ColorRes.ft_toolbox_back_record_page_indicator, getContext().getTheme());
    }

    private void animateTransition(int oldPosition, int position) {
        // Shifting right by one turns a doubled position back into a page index, so 5 becomes 2.
        int oldTruePos = oldPosition >> 1;
        int newTruePos = position >> 1;
        setIndex(oldTruePos);

        boolean endHalf = (oldPosition & 1) != 0;
        // Traced: going 4 to 5 gives endHalf false and increasing true; going 5 to 6 gives endHalf
        // true and increasing false.
        boolean increasing = endHalf ? oldPosition > position : oldPosition < position;

        int leftIndex = Math.min(oldTruePos, newTruePos);
        int rightIndex = Math.max(oldTruePos, newTruePos);
        if (rightIndex == leftIndex) {
            // Both positions on the same page, such as 4 and 5 (page 2), animate that dot together
            // with the next one, dot 3.
            rightIndex++;
        }
        ImageView leftView = (ImageView) getChildAt(leftIndex);
        ImageView rightView = (ImageView) getChildAt(rightIndex);
        if (leftView == null || rightView == null) {
            // Happens when rightIndex passes the last dot; setIndex has already reset the dots and
            // animating stays false.
            return;
        }

        // setIndex just cleared every translation, so this offset slides the right dot exactly
        // onto the left dot's x.
        rightView.setTranslationX(leftView.getX() - rightView.getX());
        // This endHalf fills animationResId's middle parameter and the literal fills its endHalf,
        // so the left dot always gets an op_minor drawable and the right dot an op_major one.
        startAnimation(leftView, animationResId(endHalf, increasing, false));
        leftView.setAlpha(alphaFor(false));
        startAnimation(rightView, animationResId(endHalf, increasing, true));
        rightView.setAlpha(alphaFor(true));
        animating = true;
    }


    /**
     * Calls the hidden AnimatedVectorDrawable.forceAnimationOnUI via reflection.
     */
    private void forceAnimationOnUI(AnimatedVectorDrawable anim) {
        // Any failure is only logged, and the caller still starts the drawable afterwards.
        try {
            Method method = anim.getClass().getMethod("forceAnimationOnUI");
            method.setAccessible(true);
            method.invoke(anim);
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "Could not find method forceAnimationOnUI.");
        } catch (InvocationTargetException | IllegalAccessException e) {
            Log.d(TAG, "Could not invoke forceAnimationOnUI.", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float alphaFor(boolean selected) {
        return selected ? 1 : unselectedAlpha;
    }

    /**
     * The last flag picks the major or minor family; middle and increasing then pick one of four
     * drawables, eight in all.
     */
    private int animationResId(boolean middle, boolean increasing, boolean endHalf) {
        if (endHalf) {
            if (middle) {
                if (increasing) {
                    return ToolboxResources.DrawableR.op_major_b_a_animation;
                } else {
                    return ToolboxResources.DrawableR.op_major_b_c_animation;
                }
            } else {
                if (increasing) {
                    return ToolboxResources.DrawableR.op_major_a_b_animation;
                } else {
                    return ToolboxResources.DrawableR.op_major_c_b_animation;
                }
            }
        } else {
            if (middle) {
                if (increasing) {
                    return ToolboxResources.DrawableR.op_minor_b_c_animation;
                } else {
                    return ToolboxResources.DrawableR.op_minor_b_a_animation;
                }
            } else {
                if (increasing) {
                    return ToolboxResources.DrawableR.op_minor_c_b_animation;
                } else {
                    return ToolboxResources.DrawableR.op_minor_a_b_animation;
                }
            }
        }
    }

    private void startAnimation(ImageView iv, int animationId) {
        AnimatedVectorDrawable anim;
        // Loads a fresh drawable on every call; the cast needs the resource to inflate as an
        // AnimatedVectorDrawable.
        anim = (AnimatedVectorDrawable) getContext().getDrawable(animationId);
        iv.setImageDrawable(anim);
        forceAnimationOnUI(anim);
        anim.start();
        // The end runnable fires after a fixed delay, whatever the drawable's own duration.
        postDelayed(animationEndRunnable, ANIMATION_DELAY);
    }

    private void setIndex(int index) {
        int count = getChildCount();
        // Every dot is reset to the static op_major_a_b image with no translation; an index
        // outside 0 to count-1, such as -1, leaves every dot faded.
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) getChildAt(i);
            iv.setTranslationX(0);
            iv.setImageResource(ToolboxResources.DrawableR.op_major_a_b);
            iv.setAlpha(alphaFor(i == index));
        }
    }

    private void setPosition(int position) {
        // From 2, moving to 3 animates; moving to 4 jumps to page 2 through setIndex; the first
        // position ever set always jumps.
        if (isUserVisible() && currentPosition >= 0 && Math.abs(currentPosition - position) == 1) {
            animateTransition(currentPosition, position);
        } else {
            setIndex(position >> 1);
        }

        currentPosition = position;
    }

    /**
     * Reflection wrapper of the hidden View.isVisibleToUser.
     */
    boolean isUserVisible() {
        // Any failure returns true, so the indicator is treated as visible.
        try {
            Method method = this.getClass().getMethod("isVisibleToUser");
            method.setAccessible(true);
            return (boolean) method.invoke(this);
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "Could not find method isVisibleToUser.");
        } catch (InvocationTargetException | IllegalAccessException e) {
            Log.d(TAG, "Could not invoke isVisibleToUser.", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // With width 20 and overlap 8, the dots start at 0, 12, 24 and so on, and each is
            // measured exactly 20 wide.
            int childLeft = i * (pageWidth - overlap);
            int childRight = childLeft + pageWidth;
            int childTop = 0;
            int childBottom = pageHeight;
            getChildAt(i).layout(childLeft, childTop, childRight, childBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int childWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        // For 3 dots with stride 12 and overlap 8, this is 12 * 2 + 8 = 32.
        int resolvedWidth = (pageWidth - overlap) * (count - 1) + overlap;
        int resolvedHeight = pageHeight;
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    private final Runnable animationEndRunnable = new Runnable() {
        @Override
        public void run() {
            // Takes only the oldest queued position; if it starts another transition, animating
            // becomes true again and the rest stay queued.
            animating = false;
            if (pendingPositions.size() != 0) {
                Integer position = pendingPositions.remove(0);
                setPosition(position);
            }
        }
    };

    public void setLocation(float location) {
        // Any fractional part counts the same, so 2.0 becomes position 4 while both 2.3 and 2.5
        // become 5.
        boolean extra = (location != (int) location);
        int position = extra ? (int) location << 1 | 1 : (int) location << 1;

        // Compared against the newest queued position, or the current one when nothing is queued,
        // so repeated calls with the same location are ignored.
        int lastPosition = pendingPositions.size() != 0 ? pendingPositions.get(pendingPositions.size() - 1)
                : currentPosition;
        if (position == lastPosition) {
            return;
        }
        if (animating) {
            pendingPositions.add(position);
        } else {
            setPosition(position);
        }
    }

    public void setNumPages(int count) {
        // INVISIBLE rather than GONE, so a single page or no pages still keeps the indicator's
        // space in the layout.
        setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);

        if (animating) {
            // Only logs a warning; the dot count still changes mid-animation.
            Log.w(TAG, "setNumPages during animation");
        }

        while (count < getChildCount()) {
            removeViewAt(getChildCount() - 1);
        }
        while (count > getChildCount()) {
            ImageView iv = new ImageView(getContext());
            // This image is replaced by op_major_a_b when setIndex runs just below.
            iv.setImageResource(ToolboxResources.DrawableR.op_minor_a_b);
            iv.setImageTintList(tint);
            addView(iv, new LayoutParams(pageWidth, pageHeight));
        }
        // Reapplies the selection for the current page to the new set of dots.
        setIndex(currentPosition >> 1);
    }
}
