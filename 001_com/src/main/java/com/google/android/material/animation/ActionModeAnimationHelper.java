/*
 * Animates the switch between a bottom navigation bar and a bottom action-mode bar that has a
 * negative and a positive button. When a navigation bar is given, the two bars cross over in two
 * chained 150 ms steps. In each step one bar fades while its items or buttons scale between 1 and
 * 0.6, and that step's end listener starts the other bar's reverse animation. Without a navigation
 * bar, the action-mode bar slides in or out by its own measured height over 325 ms. The
 * two-argument methods pass a null navigation bar to the three-argument ones.
 */
package com.google.android.material.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.animation.Animator;
import androidx.animation.AnimatorListenerAdapter;
import androidx.animation.AnimatorSet;
import androidx.animation.Interpolators;
import androidx.animation.ObjectAnimator;
import androidx.annotation.NonNull;

import com.google.android.material.appbar.CollapsingAppbarLayout;
import com.google.android.material.bottomnavigation.BottomActionModeView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 菜单开关动画动画辅助类
 */
public class ActionModeAnimationHelper {
    /**
     * Length of each half of the fade-and-scale crossover, in milliseconds; a full switch runs two
     * halves back to back, 300 ms in all.
     */
    private static final long NAV_SWITCH_ANIM_DURATION = 150L;
    /**
     * Length of the slide used when no navigation bar is involved, in milliseconds.
     */
    private static final long NAV_SLIDE_ANIM_DURATION = 325L;

    /**
     * Private, so the class cannot be instantiated from outside; every member is static.
     */
    private ActionModeAnimationHelper() {

    }

    /**
     * 启动操作菜单动画
     *
     * @param bottomActionModeView BottomActionModeView
     */
    public static void startActionModeAnim(BottomActionModeView bottomActionModeView,
                                           CollapsingAppbarLayout collapsingAppbarLayout) {
        // With no navigation bar, only the slide-in path can run, and only when the action-mode
        // bar is GONE.
        startActionModeAnim(bottomActionModeView, null, collapsingAppbarLayout);
    }

    /**
     * 关闭操作菜单动画
     *
     * @param bottomActionModeView BottomActionModeView
     */
    public static void closeActionModeAnim(
            BottomActionModeView bottomActionModeView,
            CollapsingAppbarLayout collapsingAppbarLayout
    ) {

        // With no navigation bar, a VISIBLE action-mode bar slides down, and a bar in any other
        // state takes the fade branch.
        closeActionModeAnim(bottomActionModeView, null, collapsingAppbarLayout);
    }

    /**
     * 关闭操作菜单动画
     *
     * @param bottomActionModeView                BottomActionModeView
     * @param navigationViewner 底导航
     */
    public static void closeActionModeAnim(
            BottomActionModeView bottomActionModeView,
            final BottomNavigationView navigationViewner,
            CollapsingAppbarLayout collapsingAppbarLayout
    ) {
        // A null action-mode bar makes the call do nothing, even when a navigation bar was passed,
        // so that bar keeps whatever alpha it has.
        if (bottomActionModeView == null) {
            return;
        }

        // The fade branch runs when there is a navigation bar to bring back, or when the
        // action-mode bar is not VISIBLE (for example INVISIBLE while its posted slide-in has not
        // run yet). Only a VISIBLE bar with no navigation bar slides out.
        if (navigationViewner != null || bottomActionModeView.getVisibility() != View.VISIBLE) {
            AnimatorSet animatorSet = new AnimatorSet();
            // A single target value animates from the current alpha, so a half-faded bar continues
            // from where it is instead of jumping back to 1.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomActionModeView, "alpha", 0);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(bottomActionModeView.getNegativeButton(), "scaleY", 1f, 0.6f);
            ObjectAnimator objectAnimator22 = ObjectAnimator.ofFloat(bottomActionModeView.getNegativeButton(), "scaleX", 1f, 0.6f);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(bottomActionModeView.getPositiveButton(), "scaleY", 1f, 0.6f);
            ObjectAnimator objectAnimator33 = ObjectAnimator.ofFloat(bottomActionModeView.getPositiveButton(), "scaleX", 1f, 0.6f);
            animatorSet.setDuration(NAV_SWITCH_ANIM_DURATION);
            animatorSet.playTogether(objectAnimator, objectAnimator2, objectAnimator22, objectAnimator3, objectAnimator33);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    // The bar is set to GONE only after the fade finishes, so it stays drawn and
                    // keeps its space while it animates.
                    bottomActionModeView.setVisibility(View.GONE);
                    if (navigationViewner != null) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(navigationViewner, "alpha", 1);
                        // Assumes the navigation bar's first child is its menu view; any other
                        // child type throws ClassCastException here.
                        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigationViewner.getChildAt(0);
                        ObjectAnimator objectAnimatorN;
                        ObjectAnimator objectAnimatorN2;
                        int childCount = bottomNavigationMenuView.getChildCount();
                        for (int s = 0; s < childCount; s++) {
                            View itemView = bottomNavigationMenuView.getChildAt(s);
                            objectAnimatorN = ObjectAnimator.ofFloat(itemView, "scaleY", 0.6f, 1);
                            objectAnimatorN2 = ObjectAnimator.ofFloat(itemView, "scaleX", 0.6f, 1);
                            // Each pass ties one item's two scale animators to the same alpha
                            // animator, so all items and the bar fade run together. With no items,
                            // play is never called and the bar's alpha is left unchanged.
                            animatorSet.play(objectAnimator).with(objectAnimatorN).with(objectAnimatorN2);
                        }
                        animatorSet.setDuration(NAV_SWITCH_ANIM_DURATION);
                        animatorSet.start();
                    }
                }
            });
            animatorSet.start();
        } else {
            // Moves the bar from its place down by its measured height, for example from 0 to 56
            // px for a 56 px tall bar, which takes it below its own bottom edge.
            TranslateAnimation animation1 =
                    new TranslateAnimation(0, 0, 0,
                            bottomActionModeView.getMeasuredHeight());
            animation1.setDuration(NAV_SLIDE_ANIM_DURATION);
            animation1.setInterpolator(Interpolators.EXIT);
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A view Animation changes only how the bar is drawn, not its layout, so GONE
                    // is set at the end to actually remove it.
                    bottomActionModeView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            bottomActionModeView.startAnimation(animation1);
        }
    }

    /**
     * 启动操作菜单动画
     *
     * @param bottomActionModeView                BottomActionModeView
     * @param navigationViewner 底导航
     */
    public static void startActionModeAnim(BottomActionModeView bottomActionModeView,
                                           final BottomNavigationView navigationViewner,
                                           CollapsingAppbarLayout collapsingAppbarLayout) {
        if (navigationViewner == null) {
            // Without a navigation bar, only a GONE action-mode bar is animated. A bar that is
            // already VISIBLE or INVISIBLE is left alone, so repeated calls do not restart the
            // slide.
            if (bottomActionModeView != null && bottomActionModeView.getVisibility() == View.GONE) {
                // INVISIBLE lets the view take part in layout while it stays hidden, so it gets a
                // measured height. The posted runnable reads that height after the layout pass,
                // while a GONE view would report 0.
                bottomActionModeView.setVisibility(View.INVISIBLE);
                bottomActionModeView.post(new Runnable() {
                    @Override
                    public void run() {
                        TranslateAnimation animation1 =
                                new TranslateAnimation(0, 0,
                                        bottomActionModeView.getMeasuredHeight(), 0);
                        animation1.setDuration(NAV_SLIDE_ANIM_DURATION);
                        animation1.setInterpolator(Interpolators.ENTER);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The bar is shown only once the animation starts, so it does not
                                // appear at its resting place before the slide begins.
                                bottomActionModeView.setVisibility(View.VISIBLE);
                                bottomActionModeView.setClickable(true);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        bottomActionModeView.startAnimation(animation1);
                    }
                });
            }
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            // The navigation bar is only faded to alpha 0, not hidden, so it keeps its layout
            // space; closeActionModeAnim fades it back to 1.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(navigationViewner, "alpha", 0);
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView)
                    navigationViewner.getChildAt(0);
            ObjectAnimator objectAnimatorN;
            ObjectAnimator objectAnimatorN2;
            int childCount = bottomNavigationMenuView.getChildCount();
            for (int s = 0; s < childCount; s++) {
                View itemView = bottomNavigationMenuView.getChildAt(s);
                objectAnimatorN = ObjectAnimator.ofFloat(itemView, "scaleY", 1, 0.6f);
                objectAnimatorN2 = ObjectAnimator.ofFloat(itemView, "scaleX", 1, 0.6f);
                animatorSet.play(objectAnimator).with(objectAnimatorN).with(objectAnimatorN2);
            }
            animatorSet.setDuration(NAV_SWITCH_ANIM_DURATION);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    super.onAnimationEnd(animator);
                    // The action-mode bar starts fading in only after the navigation bar has faded
                    // out, which gives two back-to-back 150 ms steps.
                    if (bottomActionModeView != null) {
                        // A GONE bar is made VISIBLE at alpha 0, so the fade below starts from
                        // fully transparent rather than from its old alpha. A bar that is already
                        // shown fades from its current alpha.
                        if (bottomActionModeView.getVisibility() == View.GONE) {
                            bottomActionModeView.setVisibility(View.VISIBLE);
                            bottomActionModeView.setAlpha(0);
                        }
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomActionModeView, "alpha", 1);
                        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(
                                bottomActionModeView.getNegativeButton(), "scaleY", 0.6f, 1f);
                        ObjectAnimator objectAnimator22 = ObjectAnimator.ofFloat(
                                bottomActionModeView.getNegativeButton(), "scaleX", 0.6f, 1f);
                        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(
                                bottomActionModeView.getPositiveButton(), "scaleY", 0.6f, 1f);
                        ObjectAnimator objectAnimator33 = ObjectAnimator.ofFloat(
                                bottomActionModeView.getPositiveButton(), "scaleX", 0.6f, 1f);

                        animatorSet.setDuration(NAV_SWITCH_ANIM_DURATION);
                        animatorSet.playTogether(objectAnimator, objectAnimator2,
                                objectAnimator22, objectAnimator3, objectAnimator33);

                        animatorSet.start();
                    }
                }
            });

            animatorSet.start();
        }
    }
}
