/*
 * Shows a short-lived guide overlay with a left and a right hint icon, each sized, padded and
 * drawn to match the device model read from Build.PRODUCT. When the view is ready, the layout is
 * set up first so both icon fields exist, and then the parent layout is filled. After that each
 * icon gets its own alpha blink animation, and the end of each animation dismisses the window.
 */
package com.ixlalor.gamespace.feature.toolbox.fragments;

import annotation.Nullable;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.WindowBaseFragment;

/**
 * 工具箱弱引导提示界面
 */
public class WeakGuideFragment extends WindowBaseFragment {

	/**
	 * Assigned in initGuideLayout and read by onViewReady to start the blink; both icon fields are
	 * null until then.
	 */
	private ImageView leftGuideIcon;

	private ImageView rightGuideIcon;

	/**
	 * Starts from the default dimensions and drawables and replaces all six together when the
	 * product matches a model family. Each Pro check comes before the broader check of the same
	 * family, so a product name containing "Pro" gets the Pro values rather than the plain ones.
	 */
	private void initGuideLayout(View view) {
		int topPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_top_padding);
		int horizontalPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_horizontal_padding);
		int width = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_width);
		int height = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_height);
		int leftRes = ToolboxResources.DrawableR.ic_tool_weak_guide_left_default;
		int rightRes = ToolboxResources.DrawableR.ic_tool_weak_guide_right_default;
		// Matching uses substring tests plus exact equality with two product codes, and a product
		// that matches nothing keeps the defaults.
		final String product = Build.PRODUCT;
		if (product.contains("OnePlus6")) {//6系列
			topPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_top_6);
			horizontalPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_6);
			width = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_width_6);
			height = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_height_6);
			leftRes = ToolboxResources.DrawableR.ic_tool_weak_guide_left_6;
			rightRes = ToolboxResources.DrawableR.ic_tool_weak_guide_right_6;
		} else if ((product.contains("OnePlus7") || product.contains("OP7")) && product.contains("Pro")) {//7 pro系列
			topPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_top_7pro);
			horizontalPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_7pro);
			width = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_width_7pro);
			height = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_height_7pro);
			leftRes = ToolboxResources.DrawableR.ic_tool_weak_guide_left_7pro;
			rightRes = ToolboxResources.DrawableR.ic_tool_weak_guide_right_7pro;
		} else if (product.contains("OnePlus7") || product.contains("OP7")) {//7系列
			topPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_top_7);
			horizontalPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_7);
			width = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_width_7);
			height = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_height_7);
			leftRes = ToolboxResources.DrawableR.ic_tool_weak_guide_left_7;
			rightRes = ToolboxResources.DrawableR.ic_tool_weak_guide_right_7;
		} else if (TextUtils.equals("SS9811", product) ||
				((product.contains("OnePlus8") || product.contains("OP8")) && product.contains("Pro"))) {
			// 8 pro系列
			topPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_top_8pro);
			horizontalPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_8pro);
			width = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_width_8pro);
			height = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_height_8pro);
			leftRes = ToolboxResources.DrawableR.ic_tool_weak_guide_left_8pro;
			rightRes = ToolboxResources.DrawableR.ic_tool_weak_guide_right_8pro;
		} else if (TextUtils.equals("SS9821", product) || product.contains("OnePlus8") || product.contains("OP8")) {// 8系列
			topPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_top_8);
			horizontalPadding = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_padding_8);
			width = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_width_8);
			height = getDimensionById(ToolboxResources.Dimen.toolbox_weak_guide_icon_height_8);
			leftRes = ToolboxResources.DrawableR.ic_tool_weak_guide_left_8;
			rightRes = ToolboxResources.DrawableR.ic_tool_weak_guide_right_8;
		}

		// Padding is applied relative to layout direction, so the horizontal value lands on both
		// start and end, with zero bottom padding.
		View parent = view.findViewById(ToolboxResources.ViewIds.layout_toolbox_guide);
		parent.setPaddingRelative(horizontalPadding, topPadding, horizontalPadding, 0);
		leftGuideIcon = view.findViewById(ToolboxResources.ViewIds.tool_weak_guide_left);
		rightGuideIcon = view.findViewById(ToolboxResources.ViewIds.tool_weak_guide_right);
		// Both icons share one LayoutParams instance, so they always get the same width and
		// height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		leftGuideIcon.setLayoutParams(lp);
		leftGuideIcon.setBackgroundResource(leftRes);
		rightGuideIcon.setLayoutParams(lp);
		rightGuideIcon.setBackgroundResource(rightRes);
	}

	/**
	 * Fades alpha from 1.0 to 0.1 over one second, then reverses. A repeat count of 2 means three
	 * runs (down, up, down), so the blink lasts about three seconds and ends at alpha 0.1.
	 */
	private void startBlinkAnimation(View view) {
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.1f);
		objectAnimator.setDuration(1000);
		objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
		objectAnimator.setRepeatCount(2);
		objectAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			// Runs once for each icon's animator. Android also calls onAnimationEnd after a
			// cancel, so a cancelled blink dismisses the window as well.
			@Override
			public void onAnimationEnd(Animator animator) {

				// 动画结束后隐藏提示界面
				dismissWindow2(true);
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		objectAnimator.start();
	}

	@Override
	protected int getLayoutResource2() {
		return ToolboxResources.Layout2.ft_toolbox_f_weak_guide;
	}

	/**
	 * initGuideLayout must run first because it assigns the icon fields the two blink calls use;
	 * otherwise they would receive null views.
	 */
	@Override
	protected void onViewReady(View view) {
		initGuideLayout(view);
		fillParentLayout();
		startBlinkAnimation(leftGuideIcon);
		startBlinkAnimation(rightGuideIcon);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
