/*
 * Animation interpolator that maps elapsed time to progress as a chain of parabolic arcs, each
 * produced by bounce(t) = 8t², which gives a bouncing curve.
 */
package com.cocos.vs.core.widget;

import android.view.animation.BounceInterpolator;

public class SpringScaleInterpolatorextends extends BounceInterpolator {
	public SpringScaleInterpolatorextends() {
		super();
	}

	@Override
	public float getInterpolation(float input) {
		// Example: input 0.1 gives t ≈ 0.1123, below the first bound, so the result is 8 × 0.1123²
		// ≈ 0.101. Input 1.0 gives t = 1.1226, which lands in the last branch: 8 × 0.0791² + 0.95
		// ≈ 1.0.
		float t = input * 1.1226f;
		if (t < 0.3535f) return bounce(t);
		else if (t < 0.7408f) return bounce(t - 0.54719f) + 0.7f;
		else if (t < 0.9644f) return  bounce(t - 0.8526f) + 0.9f;
		else  return  bounce(t - 1.0435f) + 0.95f;
	}

	public static float bounce(float t) {
		return t * t * 8.0f;
	}

}
