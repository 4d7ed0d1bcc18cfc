/*
 * Provides stateless static helpers for views: moving a view between parents, typed view lookup,
 * computing a view's rectangle in screen, window or ancestor coordinates, measuring children in
 * custom layouts, debug strings for measure specs and visibility, and attaching click listeners.
 * The private constructor keeps the class from being instantiated, and the FLAG constants are
 * distinct single bits that can be OR-ed together.
 */
package com.heytap.miniplayer.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;

@SuppressLint("DefaultLocale")
public class ViewUtils2
{
	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;
	public static final int FLAG_FOUR = 4;
	public static final int FLAG_EIGHT = 8;

	private ViewUtils2()
	{
	}

	/**
	 * Returns true only when the view had a ViewGroup parent and was removed from it.
	 */
	public static boolean removeFromParent(View view)
	{
		if (view == null)
			return false;

		ViewGroup group = null;
		if (view.getParent() instanceof ViewGroup)
		{
			group = (ViewGroup) view.getParent();
		}
		if (group != null)
		{
			group.removeView(view);
			return true;
		}
		return false;
	}
	public static void addToGroup(View child, ViewGroup parent)
	{
		if (child == null || parent == null)
			return;

		// This cast assumes the current parent is a ViewGroup or null.
		ViewGroup group = (ViewGroup) child.getParent();
		// Returning early keeps the child's position in its current parent unchanged.
		if (group == parent) // 如果和之前同一个parent则不处理
			return;

		if (group != null) // 从旧的父Group中移除
		{
			// The child must be detached first, because addView rejects a child that still has a
			// parent.
			group.removeView(child);
		}

		parent.addView(child);
	}

	/**
	 * The cast is unchecked, so a wrong T shows up as a ClassCastException where the result is
	 * assigned.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewById(Activity activity, int id)
	{
		return (T) activity.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewById(View v, int id)
	{
		return (T) v.findViewById(id);
	}

	public static void getScreenRect(View view, Rect rect)
	{
		int[] location = new int[]
		{ 0, 0 };
		view.getLocationOnScreen(location);
		final int viewWidth = view.getWidth();
		final int viewHeight = view.getHeight();
		// Uses the unscaled width and height, unlike getWindowRect.
		rect.set(location[0], location[1], location[0] + viewWidth, location[1] + viewHeight);
	}
	/**
	 * Adds each view's left and top offsets, walking up to but not including the ancestor. For
	 * example, rect (0,0,w,h) for a view at left 10 in a parent at left 30 below the ancestor
	 * becomes (40,...). Scroll and transforms are ignored, and ancestor must actually be above
	 * view.
	 */
	public static void accumulateRectToAncestor(View view, View ancestor, Rect rect) 
	{
		if (view == null || ancestor == null) 
			return;
		
		if (view == ancestor) 
			return;
		
		ViewParent parent = view.getParent();
		rect.left += view.getLeft();
		rect.top += view.getTop();
		rect.right += view.getLeft();
		rect.bottom += view.getTop();
		
		accumulateRectToAncestor((View) parent, ancestor, rect);
	}
	public static void getWindowRect(View view, Rect rect)
	{
		int[] location = new int[]
		{ 0, 0 };

		view.getLocationInWindow(location);
		// Scale is applied to the size with rounding, but not to the position.
		final int viewWidth = Math.round(view.getWidth() * view.getScaleX());
		final int viewHeight = Math.round(view.getHeight() * view.getScaleY());

		rect.set(location[0], location[1], location[0] + viewWidth, location[1] + viewHeight);
	}

	/**
	 * EXACTLY returns the spec size; AT_MOST and UNSPECIFIED return defaultVal without clamping it
	 * to the AT_MOST limit.
	 */
	public static final int resolveSize(int defaultVal, int measureSpec)
	{
		final int specSize = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec))
		{
			case MeasureSpec.AT_MOST :
			case MeasureSpec.UNSPECIFIED :
				return defaultVal;
		}
		return specSize;
	}
	@SuppressWarnings("unchecked")
	public static <T extends LayoutParams> T getLayoutParamsOf(View v)
	{
		return (T) v.getLayoutParams();
	}

	public static final void measureChild(View child,
			int widthMeasureSpec, int widthUsed,
			int heightMeasureSpec, int heightUsed)
	{
		// The child must already have layout params; the used amounts are subtracted from the
		// parent spec by ViewGroup.getChildMeasureSpec.
		final LayoutParams lp = child.getLayoutParams();

		final int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
				widthMeasureSpec, widthUsed, lp.width);
		final int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
				heightMeasureSpec, heightUsed, lp.height);

		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}

	@SuppressLint("DefaultLocale")
	public static final String measureSpecToString(int measureSpec)
	{
		final int mode = MeasureSpec.getMode(measureSpec);
		final int size = MeasureSpec.getSize(measureSpec);
		// Formats with the default locale, which the lint suppression acknowledges.
		return String.format("mode=%s, size=%d", measureModeToString(mode), size);
	}

	@SuppressLint("DefaultLocale")
	public static final String measureSpecsToString(int wSpec, int hSpec)
	{
		return String.format("w[%s],h[%s]",
				measureSpecToString(wSpec),
				measureSpecToString(hSpec));
	}

	public static final String measureModeToString(int measureMode)
	{
		switch (measureMode)
		{
			case MeasureSpec.AT_MOST :
				return "MeasureSpec.AT_MOST";
			case MeasureSpec.EXACTLY :
				return "MeasureSpec.EXACTLY";
			case MeasureSpec.UNSPECIFIED :
				return "MeasureSpec.UNSPECIFIED";
		}
		return "UNKNOWN";
	}

	public static final String visibilityToString(int visibility)
	{
		switch (visibility)
		{
			case View.GONE :
				return "GONE";
			case View.INVISIBLE :
				return "INVISIBLE";
			case View.VISIBLE :
				return "VISIBLE";
		}
		return "UNKNOWN";
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T setClickListener(Activity activity, int id, View.OnClickListener listener)
	{
		// Returns the found view, or null with no listener set when the id is absent.
		T returnView = findViewById(activity, id);
		if (returnView != null)
			returnView.setOnClickListener(listener);
		return returnView;
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T setClickListener(View v, int id, View.OnClickListener listener)
	{
		T returnView = findViewById(v, id);
		if (returnView != null)
			returnView.setOnClickListener(listener);
		return returnView;
	}

	/**
	 * Returns true only when the visibility actually changed, so callers can skip follow-up work.
	 */
	public static boolean setVisibilityIfChanged(View v, int visibility)
	{
		if (v == null)
			return false;
		else if (v.getVisibility() != visibility)
		{
			v.setVisibility(visibility);
			return true;
		}
		return false;
	}
}
