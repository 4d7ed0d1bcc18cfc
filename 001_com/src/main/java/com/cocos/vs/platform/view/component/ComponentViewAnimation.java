package com.cocos.vs.platform.view.component;

import android.content.Context;
import android.view.View;

import vs.sdk.core.view.component.state.AnimationState;

/**
 * A square animated view of the given size in the middle of its parent: it keeps the size, its
 * centre, the radius and stroke width of its circle (scaled from a 700-unit design) and the main
 * and secondary colours, and the stage its animation is at (setState).
 */
public abstract class ComponentViewAnimation extends View {
    public final int viewSize;
    public final int mainColor;
    public final int secondaryColor;
    public final float center;
    public final float circleRadius;
    public final int strokeWidth;
    public AnimationState state = AnimationState.ANIMATION_START;

    public ComponentViewAnimation(Context context, int viewSize, int mainColor, int secondaryColor) {
        super(context);
        this.viewSize = viewSize;
        this.mainColor = mainColor;
        this.secondaryColor = secondaryColor;
        this.center = viewSize / 2f;
        this.circleRadius = viewSize * 140f / 700;
        this.strokeWidth = viewSize * 12 / 700;
    }

    public void setState(AnimationState state) {
        this.state = state;
    }
}
