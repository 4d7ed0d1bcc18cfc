/*
 * Binds the praise view layout, which pairs a Lottie animation view with a static image view under
 * a ConstraintLayout root. Both children are required. bind looks up the animation first, then the
 * image, and any miss aborts with an exception naming the missing id. Callers reach the two views
 * through the public fields and the root through getRoot.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class OpPraiseBinding implements ViewBindingHolder {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final LottieAnimationView replyGreatAnim;

	@NonNull
	public final ImageView replyGreatImg;

	private OpPraiseBinding(@NonNull ConstraintLayout rootView,
			@NonNull LottieAnimationView replyGreatAnim, @NonNull ImageView replyGreatImg) {
		this.rootView = rootView;
		this.replyGreatAnim = replyGreatAnim;
		this.replyGreatImg = replyGreatImg;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static OpPraiseBinding bind(@NonNull View rootView) {
		int resId;
		// The animation is checked first, so if both children are missing the message names
		// reply_great_anim.
		resId = ExploreResources.Id.reply_great_anim;
		LottieAnimationView replyGreatAnim = ViewFinder.findChildView(rootView, resId);
		if (replyGreatAnim != null) {
			resId = ExploreResources.Id.reply_great_img;
			ImageView replyGreatImg = ViewFinder.findChildView(rootView, resId);
			if (replyGreatImg != null) {
				return new OpPraiseBinding((ConstraintLayout) rootView, replyGreatAnim, replyGreatImg);
			}
		}
		// Reached on either null result, with resId set to whichever lookup failed.
		String missingId = rootView.getResources().getResourceName(resId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static OpPraiseBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static OpPraiseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The root is attached through addView below rather than by the inflater, so bind gets the
		// praise root rather than parent.
		View root = inflater.inflate(ExploreResources.Layout2.op_praise_view, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
