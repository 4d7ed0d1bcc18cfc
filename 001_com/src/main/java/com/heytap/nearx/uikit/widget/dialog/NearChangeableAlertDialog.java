/*
 * Wraps a dialog built by NearAlertDialog.Builder so that its title, its message or custom view,
 * and up to three buttons can be swapped while it is on screen, with a cross-fade and an animated
 * panel height. The Builder collects content through chained setters. create() inflates a content
 * layout, hands it and the first texts to NearAlertDialog.Builder, and records every value as the
 * last-shown state. After show() has found the live panel, title and buttons, each updateDialogs()
 * call snapshots the current sizes, compares the new values with the last ones and queues a
 * fade-out and a delayed fade-in for each affected part. The target height is estimated by
 * measuring off-screen copies of the title, message and buttons, and every queued animator then
 * runs together in one AnimatorSet.
 */
package com.heytap.nearx.uikit.widget.dialog;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearButtonBarLayout;
import com.heytap.nearx.uikit.widget.NearChangeableHeightView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog whose title, message, custom view and buttons can be changed with an animation
 * after it has been created.
 */
@Deprecated
public class NearChangeableAlertDialog {

	/**
	 * Holds the requested content, builds the dialog once through create(), and later drives
	 * updateDialogs(). Keep this same instance after create(), because it owns the last-shown
	 * values and the animation state that each update compares against.
	 */
	public static class Builder {

		/**
		 * Timing in milliseconds: each fade-out runs from 0 to 150. Each fade-in waits 150 and
		 * runs to 400, and the height change also waits 150 and runs to 400. New content and the
		 * new size therefore arrive together, after the old content has faded.
		 */
		private static final long FADE_OUT_DURATION = 150;
		private static final long FADE_IN_DURATION = 250;
		private static final long RESIZE_DURATION = 250;
		private static final long RESIZE_START_DELAY = 150;
		private static final long FADE_IN_START_DELAY = 150;

		/**
		 * The single instance returned by create(). init() fills its content views before
		 * create(), and show() fills the rest.
		 */
		private NearChangeableAlertDialog dialog;
		private Context context;
		/**
		 * Stays 0 unless the themed constructor ran; create() uses 0 to pick the unthemed
		 * NearAlertDialog.Builder.
		 */
		private int themeResId;
		private boolean cancelable = true;
		private OnDismissListener dismissListener;

		// Objects used for animation.
		private List<Animator> animators;
		/**
		 * Recreated on every updateDialogs(); the dismiss wrapper set up in create() cancels it if
		 * it is still running.
		 */
		private AnimatorSet animatorSet;
		private AnimatorListener animatorListener;
		/**
		 * Records the listener that the latest update added to its animator set.
		 */
		private AnimatorListener appliedAnimatorListener;
		private ObjectAnimator heightAnimator;
		private ObjectAnimator titleFadeOut;
		private ObjectAnimator titleFadeIn;
		private ObjectAnimator messageFadeOut;
		private ObjectAnimator messageFadeIn;
		private ObjectAnimator positiveFadeOut;
		private ObjectAnimator positiveFadeIn;
		private ObjectAnimator negativeFadeOut;
		private ObjectAnimator negativeFadeIn;
		private ObjectAnimator neutralFadeOut;
		private ObjectAnimator neutralFadeIn;
		private Interpolator resizeInterpolator;
		private Interpolator fadeInterpolator;

		private CharSequence title;
		/**
		 * Each last* field holds what the dialog currently shows. create() seeds them, and the
		 * update methods compare against them to decide whether a part needs an animation.
		 */
		private CharSequence lastTitle;
		private CharSequence message;
		private CharSequence lastMessage;
		private View customView;
		private View lastCustomView;
		private CharSequence positiveText;
		private CharSequence lastPositiveText;
		/**
		 * Holds the button's background while the background is detached during the fade-in; the
		 * fade-in's end callback puts it back.
		 */
		private Drawable positiveButtonBackground;
		private CharSequence negativeText;
		private CharSequence lastNegativeText;
		private Drawable negativeButtonBackground;
		private CharSequence neutralText;
		private CharSequence lastNeutralText;
		private Drawable neutralButtonBackground;
		private OnClickListener positiveListener;
		private OnClickListener lastPositiveListener;
		private OnClickListener negativeListener;
		private OnClickListener lastNegativeListener;
		private OnClickListener neutralListener;
		private OnClickListener lastNeutralListener;

		/**
		 * Snapshot of the live layout, taken by measureViews() at the start of each update; every
		 * later height and width calculation relies on these values.
		 */
		private int parentPanelWidth;
		private int parentPanelHeight;
		private int parentPanelPaddingTop;
		private int parentPanelPaddingBottom;
		private int parentPanelPaddingLeft;
		private int parentPanelPaddingRight;
		private int topMargin, bottomMargin, leftMargin, rightMargin;
		private int topPanelHeight;
		/**
		 * Current height of the content root, reused as messageHeight when the shown message or
		 * custom view has not changed.
		 */
		private int rootHeight;
		private int messagePaddingTop, messagePaddingBottom;
		private int buttonHorizontalPadding;
		private int buttonVerticalPadding;
		private int buttonHeight;
		private int deleteButtonHeight;
		private int verticalDividerMargin;
		private int dividerHeight;
		private int itemPaddingOffset;
		private int listItemPaddingTop;
		/**
		 * for portrait mode.
		 */
		private int maxHeight;
		/**
		 * for landscape mode.
		 */
		private int maxHeightLandscape;
		/**
		 * for central mode.
		 */
		private int centralMaxHeight;

		/**
		 * Heights of the parts in the new layout; animateHeight() adds the panel's vertical
		 * padding to their sum to get newHeight.
		 */
		private int titleHeight;
		private int messageHeight;
		private int buttonsHeight;
		private int newHeight;

		/**
		 * Set to the button text size in measureViews(); isTextTooWide() uses it to measure label
		 * widths.
		 */
		private TextPaint textPaint;

		/**
		 * Uses the context as given, so themeResId stays 0.
		 */
		public Builder(Context context) {
			init(context);
		}

		/**
		 * Wraps the context in the theme so that inflated views and resources resolve under it,
		 * and stores the id so that create() passes the theme on as well.
		 */
		public Builder(Context context, int themeResId) {
			Context contextThemeWrapper = new ContextThemeWrapper(context, themeResId);
			init(contextThemeWrapper);
			this.themeResId = themeResId;
		}

		// The copies below are off-screen views used only to measure the height of new content.
		private void createMessageView() {
			// Copies text size, padding, gravity and line spacing from the live message view, so
			// the copy wraps text into the same number of lines.
			dialog.messageViewCopy = new TextView(context);
			dialog.messageViewCopy.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					dialog.messageView.getTextSize());
			dialog.messageViewCopy.setPadding(
					dialog.messageView.getPaddingLeft(),
					dialog.messageView.getPaddingTop(),
					dialog.messageView.getPaddingRight(),
					dialog.messageView.getPaddingBottom());
			dialog.messageViewCopy.setGravity(dialog.messageView.getGravity());
			dialog.messageViewCopy.setLineSpacing(dialog.messageView.getLineSpacingExtra(),
					dialog.messageView.getLineSpacingMultiplier());
		}

		/**
		 * Mirrors only text size, gravity and line spacing; styleNegativeButtonCopy() sets the
		 * padding and minimum height afterwards.
		 */
		private void createNegativeButton() {
			dialog.negativeButtonCopy = new Button(context);
			dialog.negativeButtonCopy.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					dialog.negativeButton.getTextSize());
			dialog.negativeButtonCopy.setGravity(dialog.negativeButton.getGravity());
			dialog.negativeButtonCopy.setLineSpacing(dialog.negativeButton.getLineSpacingExtra(),
					dialog.negativeButton.getLineSpacingMultiplier());
		}

		private void createNeutralButton() {
			dialog.neutralButtonCopy = new Button(context);
			dialog.neutralButtonCopy.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					dialog.neutralButton.getTextSize());
			dialog.neutralButtonCopy.setGravity(dialog.neutralButton.getGravity());
			dialog.neutralButtonCopy.setLineSpacing(dialog.neutralButton.getLineSpacingExtra(),
					dialog.neutralButton.getLineSpacingMultiplier());
		}

		private void createPositiveButton() {
			dialog.positiveButtonCopy = new Button(context);
			dialog.positiveButtonCopy.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					dialog.positiveButton.getTextSize());
			dialog.positiveButtonCopy.setGravity(dialog.positiveButton.getGravity());
			dialog.positiveButtonCopy.setLineSpacing(dialog.positiveButton.getLineSpacingExtra(),
					dialog.positiveButton.getLineSpacingMultiplier());
		}

		/**
		 * Also copies max lines and min height, since both bound the measured title height.
		 */
		private void createTitleView() {
			dialog.titleViewCopy = new TextView(context);
			dialog.titleViewCopy.setTextSize(
					TypedValue.COMPLEX_UNIT_PX,
					dialog.alertTitle.getTextSize());
			dialog.titleViewCopy.setMaxLines(dialog.alertTitle.getMaxLines());
			dialog.titleViewCopy.setMinHeight(dialog.alertTitle.getMinHeight());
			dialog.titleViewCopy.setGravity(dialog.alertTitle.getGravity());
			dialog.titleViewCopy.setLineSpacing(dialog.alertTitle.getLineSpacingExtra(),
					dialog.alertTitle.getLineSpacingMultiplier());
		}

		/**
		 * Counts the non-empty button texts: starting at 2, a positive text adds 1 and each
		 * missing negative or neutral text removes 1. For example, positive "OK", no negative and
		 * neutral "Later" give 2 + 1 - 1 = 2; no texts at all give 0.
		 */
		private int getButtonCount() {
			int buttonCount = 2;
			if (!TextUtils.isEmpty(positiveText)) {
				buttonCount = buttonCount + 1;
			}
			if (TextUtils.isEmpty(negativeText)) {
				buttonCount = buttonCount - 1;
			}
			if (TextUtils.isEmpty(neutralText)) {
				buttonCount = buttonCount - 1;
			}
			return buttonCount;
		}

		/**
		 * Creates the dialog object and inflates the content layout immediately, so the message
		 * and custom containers exist before create() fills them; the panel, title and buttons are
		 * found only later, in show().
		 */
		private void init(Context context) {
			this.context = context;

			animators = new ArrayList<>();
			resizeInterpolator = PathInterpolatorCompat.create(0.3f, 0f, 0.1f, 1f);
			fadeInterpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f);

			textPaint = new TextPaint();

			dialog = new NearChangeableAlertDialog();
			// Inflated with no parent; create() later passes this view to the alert builder as its
			// content.
			dialog.rootView = LayoutInflater.from(context).inflate(
					R.layout.nx_changeable_alert_dialog, null);
			dialog.messageContainer = dialog.rootView.findViewById(
					R.id.changeable_dialog_message_container);
			dialog.customContainer = dialog.rootView.findViewById(
					R.id.changeable_dialog_custom_container);
			dialog.messageView = dialog.rootView.findViewById(
					R.id.changeable_dialog_message_view);
		}

		/**
		 * Adds the caller's listener to the fresh set, so it hears only this update's animations;
		 * this must run after resetAnimations() has created the set.
		 */
		private void applyAnimatorListener() {
			if (animatorListener != null) {
				animatorSet.addListener(animatorListener);
			}
			appliedAnimatorListener = animatorListener;
		}

		/**
		 * Queues the button fades and then sets buttonsHeight, which updateMessage() needs for its
		 * clamp.
		 */
		private void updateDialog() {
			updatePositiveButton();
			updateNegativeButton();
			updateNeutralButton();
			updateButtonPanel();
		}

		/**
		 * Picks one of four cases, in priority order: a new non-empty message, a new custom view,
		 * unchanged content that is still visible, or nothing left to show. The chosen case sets
		 * messageHeight and, except in the unchanged case, queues a fade of the whole content
		 * root; the height is clamped at the end.
		 */
		private void updateMessage() {
			// Clears alpha left by earlier updates, such as the 0 that the custom-view case puts
			// on the message container, so the fades start from opaque.
			resetAlpha();
			// A message takes precedence over a custom view: when both are set and the message
			// changed, this case runs and hides the custom container.
			if (!TextUtils.isEmpty(message) && !message.equals(lastMessage)) {
				messageFadeOut = ObjectAnimator.ofFloat(dialog.rootView, "alpha", 1f, 0f)
						.setDuration(FADE_OUT_DURATION);
				messageFadeOut.setInterpolator(fadeInterpolator);
				messageFadeIn = ObjectAnimator.ofFloat(dialog.rootView, "alpha", 0f, 1f)
						.setDuration(FADE_IN_DURATION);
				messageFadeIn.setStartDelay(FADE_IN_START_DELAY);
				messageFadeIn.setInterpolator(fadeInterpolator);
				messageFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						// Runs when the delayed fade-in starts, so the text changes only after the
						// old content has faded. messageContainer is made visible again in case an
						// earlier update hid it.
						dialog.messageView.setVisibility(View.VISIBLE);
						dialog.messageContainer.setVisibility(View.VISIBLE);
						dialog.customContainer.setVisibility(View.GONE);
						dialog.rootView.setVisibility(View.VISIBLE);
						dialog.messageView.setText(message);
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});

				// Measures the new text on a copy, because the live view still shows the old text
				// at this point.
				measureMessage();
				animators.add(messageFadeOut);
				animators.add(messageFadeIn);
				lastMessage = message;
				// Records the custom view too, so that a custom view set alongside this message
				// does not trigger its own fade on the next update.
				lastCustomView = customView;

			} else if (customView != null && customView != lastCustomView) {
				messageFadeOut = ObjectAnimator.ofFloat(dialog.rootView, "alpha", 1f, 0f)
						.setDuration(FADE_OUT_DURATION);
				messageFadeOut.setInterpolator(fadeInterpolator);
				messageFadeIn = ObjectAnimator.ofFloat(dialog.rootView, "alpha", 0f, 1f)
						.setDuration(FADE_IN_DURATION);
				messageFadeIn.setStartDelay(FADE_IN_START_DELAY);
				messageFadeIn.setInterpolator(fadeInterpolator);
				messageFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						dialog.customContainer.setVisibility(View.VISIBLE);
						// The message container stays laid out but transparent during the fade-in,
						// and is removed from the layout only in the end callback.
						dialog.messageContainer.setAlpha(0f);
						dialog.rootView.setVisibility(View.VISIBLE);
						// Any old custom child is made transparent and kept until the end
						// callback, and the new view is appended after it, so only the new view is
						// seen fading in.
						if (dialog.customContainer.getChildCount() > 0) {
							dialog.customContainer.getChildAt(0).setAlpha(0f);
						}
						dialog.customContainer.addView(customView,
								new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
										LayoutParams.MATCH_PARENT));
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						dialog.messageContainer.setVisibility(View.GONE);
						// With more than one child, index 0 is the view added by an earlier
						// update, so removing it leaves the newer one.
						if (dialog.customContainer.getChildCount() > 1) {
							dialog.customContainer.removeViewAt(0);
						}
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});

				// Measures the real custom view, which is not yet attached, at the panel's inner
				// width.
				measureCustomView();
				animators.add(messageFadeOut);
				animators.add(messageFadeIn);
				lastCustomView = customView;
				lastMessage = message;

			} else if ((!TextUtils.isEmpty(message)
					&& dialog.messageContainer.getVisibility() != View.GONE)
					|| (customView != null && dialog.customContainer.getVisibility() != View.GONE)) {
				// Content is unchanged and still on screen, so the current root height is kept as
				// the message height.
				messageHeight = rootHeight;

			} else {
				// Nothing to show any more: fade the content area out and hide it.
				messageFadeOut = ObjectAnimator.ofFloat(dialog.rootView, "alpha", 1f, 0f)
						.setDuration(FADE_OUT_DURATION);
				messageFadeOut.setInterpolator(fadeInterpolator);
				// Both ends of this animator are 0, so the root stays invisible through the
				// delayed slot and is set to GONE when it ends; it keeps the same timing as the
				// other cases.
				messageFadeIn = ObjectAnimator.ofFloat(dialog.rootView, "alpha", 0f, 0f)
						.setDuration(FADE_IN_DURATION);
				messageFadeIn.setStartDelay(FADE_IN_START_DELAY);
				messageFadeIn.setInterpolator(fadeInterpolator);
				messageFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						dialog.rootView.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});

				// Zero takes the content area out of the height sum.
				messageHeight = 0;
				animators.add(messageFadeOut);
				animators.add(messageFadeIn);
				lastMessage = message;
				lastCustomView = customView;
			}
			// Applied in every case, including the unchanged one.
			clampMessageHeight();
		}

		/**
		 * An empty text queues a fade that hides the button, a changed text queues a fade that
		 * shows it, and an unchanged non-empty text queues nothing. The listener is swapped
		 * separately whenever its reference changed.
		 */
		private void updateNegativeButton() {
			// This branch runs on every update while the text is empty, not only when it becomes
			// empty.
			if (TextUtils.isEmpty(negativeText)) {
				negativeFadeOut = ObjectAnimator
						.ofFloat(dialog.negativeButton, "alpha", 1f, 0f).setDuration(FADE_OUT_DURATION);
				negativeFadeOut.setInterpolator(fadeInterpolator);
				// The fade-in still brings alpha back to 1 while the button is GONE, so the button
				// is opaque if a later update shows it again.
				negativeFadeIn = ObjectAnimator
						.ofFloat(dialog.negativeButton, "alpha", 0f, 1f).setDuration(FADE_IN_DURATION);
				negativeFadeIn.setStartDelay(FADE_IN_START_DELAY);
				negativeFadeIn.setInterpolator(fadeInterpolator);
				negativeFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						dialog.negativeButton.setText(negativeText);
						dialog.negativeButton.setVisibility(View.GONE);
						// Evaluated when the fade-in starts, using the current texts; once all
						// three texts are empty, the whole button panel is hidden.
						if (getButtonCount() == 0) {
							dialog.buttonPanel.setVisibility(View.GONE);
						}
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
				animators.add(negativeFadeOut);
				animators.add(negativeFadeIn);
				lastNegativeText = negativeText;

			} else if (!negativeText.equals(lastNegativeText)) {
				negativeFadeOut = ObjectAnimator
						.ofFloat(dialog.negativeButton, "alpha", 1f, 0f).setDuration(FADE_OUT_DURATION);
				negativeFadeOut.setInterpolator(fadeInterpolator);
				negativeFadeIn = ObjectAnimator
						.ofFloat(dialog.negativeButton, "alpha", 0f, 1f).setDuration(FADE_IN_DURATION);
				negativeFadeIn.setStartDelay(FADE_IN_START_DELAY);
				negativeFadeIn.setInterpolator(fadeInterpolator);
				negativeFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						// The background is detached while the text fades in and restored in
						// onAnimationEnd.
						negativeButtonBackground = dialog.negativeButton.getBackground();
						dialog.negativeButton.setBackground(null);
						dialog.negativeButton.setText(negativeText);
						dialog.negativeButton.setVisibility(View.VISIBLE);
						// Shows the panel again in case every button had been hidden before, and
						// requests a layout so the panel makes room for this button.
						dialog.buttonPanel.setVisibility(View.VISIBLE);
						dialog.buttonPanel.requestLayout();
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						dialog.negativeButton.setBackground(negativeButtonBackground);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
				animators.add(negativeFadeOut);
				animators.add(negativeFadeIn);
				lastNegativeText = negativeText;
			}

			// Listeners are compared by reference and applied directly to the live button, without
			// animation.
			if (lastNegativeListener != negativeListener) {
				dialog.negativeButton.setOnClickListener(negativeListener);
				lastNegativeListener = negativeListener;
			}
		}

		/**
		 * Follows the same scheme as the negative button, applied to the neutral text, button and
		 * listener.
		 */
		private void updateNeutralButton() {
			if (TextUtils.isEmpty(neutralText)) {
				neutralFadeOut = ObjectAnimator
						.ofFloat(dialog.neutralButton, "alpha", 1f, 0f).setDuration(FADE_OUT_DURATION);
				neutralFadeOut.setInterpolator(fadeInterpolator);
				neutralFadeIn = ObjectAnimator
						.ofFloat(dialog.neutralButton, "alpha", 0f, 1f).setDuration(FADE_IN_DURATION);
				neutralFadeIn.setStartDelay(FADE_IN_START_DELAY);
				neutralFadeIn.setInterpolator(fadeInterpolator);
				neutralFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						dialog.neutralButton.setText(neutralText);
						dialog.neutralButton.setVisibility(View.GONE);
						if (getButtonCount() == 0) {
							dialog.buttonPanel.setVisibility(View.GONE);
						}
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});

				animators.add(neutralFadeOut);
				animators.add(neutralFadeIn);
				lastNeutralText = neutralText;

			} else if (!neutralText.equals(lastNeutralText)) {
				neutralFadeOut = ObjectAnimator
						.ofFloat(dialog.neutralButton, "alpha", 1f, 0f).setDuration(FADE_OUT_DURATION);
				neutralFadeOut.setInterpolator(fadeInterpolator);
				neutralFadeIn = ObjectAnimator
						.ofFloat(dialog.neutralButton, "alpha", 0f, 1f).setDuration(FADE_IN_DURATION);
				neutralFadeIn.setStartDelay(FADE_IN_START_DELAY);
				neutralFadeIn.setInterpolator(fadeInterpolator);
				neutralFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						neutralButtonBackground = dialog.neutralButton.getBackground();
						dialog.neutralButton.setBackground(null);
						dialog.neutralButton.setText(neutralText);
						dialog.neutralButton.setVisibility(View.VISIBLE);
						dialog.buttonPanel.setVisibility(View.VISIBLE);
						dialog.buttonPanel.requestLayout();
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						dialog.neutralButton.setBackground(neutralButtonBackground);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});

				animators.add(neutralFadeOut);
				animators.add(neutralFadeIn);
				lastNeutralText = neutralText;
			}

			if (lastNeutralListener != neutralListener) {
				dialog.neutralButton.setOnClickListener(neutralListener);
				lastNeutralListener = neutralListener;
			}
		}

		/**
		 * Snapshots the live panel size and paddings, the title margins and the current title and
		 * content heights, and loads the dimension resources used by the height estimate. It reads
		 * dialog.parentPanel, topPanel and titleTemplate, which only show() sets, so
		 * updateDialogs() needs the dialog to have been shown.
		 */
		private void measureViews() {
			parentPanelHeight = dialog.parentPanel.getHeight();
			parentPanelWidth = dialog.parentPanel.getWidth();
			parentPanelPaddingTop = dialog.parentPanel.getPaddingTop();
			parentPanelPaddingBottom = dialog.parentPanel.getPaddingBottom();
			parentPanelPaddingLeft = dialog.parentPanel.getPaddingLeft();
			parentPanelPaddingRight = dialog.parentPanel.getPaddingRight();

			// The title template must sit in a LinearLayout, because its layout params are cast to
			// LinearLayout.LayoutParams.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog.titleTemplate
					.getLayoutParams();
			topMargin = lp.topMargin;
			bottomMargin = lp.bottomMargin;
			leftMargin = lp.leftMargin;
			rightMargin = lp.rightMargin;
			topPanelHeight = dialog.topPanel.getHeight();

			rootHeight = dialog.rootView.getHeight();
			messagePaddingTop = dialog.messageContainer.getPaddingTop();
			messagePaddingBottom = dialog.messageContainer.getPaddingBottom();

			// Button labels are measured at the dialog's button text size when deciding whether
			// the buttons fit side by side.
			textPaint.setTextSize(
					context.getResources().getDimensionPixelSize(R.dimen.nx_dialog_button_text_size));
			dividerHeight = context.getResources()
					.getDimensionPixelSize(R.dimen.nx_delete_alert_dialog_divider_height);
			buttonHorizontalPadding = context.getResources()
					.getDimensionPixelSize(R.dimen.nx_alert_dialog_button_horizontal_padding);
			buttonHeight = context.getResources()
					.getDimensionPixelSize(R.dimen.nx_alert_dialog_button_height);

			buttonVerticalPadding = context.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_button_vertical_padding);
			listItemPaddingTop = context.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_list_item_padding_top);
			deleteButtonHeight = context.getResources().getDimensionPixelSize(R.dimen.nx_delete_alert_dialog_button_height);
			itemPaddingOffset = context.getResources().getDimensionPixelSize(R.dimen.nx_alert_dialog_item_padding_offset);
			verticalDividerMargin = context.getResources()
					.getDimensionPixelSize(R.dimen.nx_alert_dialog_vertical_button_divider_vertical_margin);

			// Three height limits used by clampMessageHeight(): one for portrait, one for
			// landscape, and one used when the display is not portrait.
			maxHeight = context.getResources().getDimensionPixelSize(R.dimen.nx_dialog_max_height);
			maxHeightLandscape = context.getResources()
					.getDimensionPixelSize(R.dimen.nx_dialog_max_height_landscape);
			centralMaxHeight = context.getResources()
					.getDimensionPixelSize(R.dimen.nx_alert_dialog_central_max_height);
		}

		/**
		 * Sums the new part heights with the panel's vertical padding; for example, title 120 +
		 * message 300 + buttons 150 + padding 24 + 24 = 618. A resize from the current panel
		 * height to 618 is queued only if the two differ.
		 */
		private void animateHeight() {
			newHeight = titleHeight + messageHeight + buttonsHeight + parentPanelPaddingTop
					+ parentPanelPaddingBottom;
			if (parentPanelHeight != newHeight) {
				// Animates the "height" property of the wrapper around parentPanel that
				// findViews() created.
				heightAnimator = ObjectAnimator.ofInt(dialog.heightView,
						"height", parentPanelHeight, newHeight).setDuration(RESIZE_DURATION);
				heightAnimator.setStartDelay(RESIZE_START_DELAY);
				heightAnimator.setInterpolator(resizeInterpolator);
				animators.add(heightAnimator);
			}
		}

		/**
		 * Follows the same scheme as the negative button, applied to the positive text, button and
		 * listener.
		 */
		private void updatePositiveButton() {
			if (TextUtils.isEmpty(positiveText)) {
				positiveFadeOut = ObjectAnimator
						.ofFloat(dialog.positiveButton, "alpha", 1f, 0f).setDuration(FADE_OUT_DURATION);
				positiveFadeOut.setInterpolator(fadeInterpolator);
				positiveFadeIn = ObjectAnimator
						.ofFloat(dialog.positiveButton, "alpha", 0f, 1f).setDuration(FADE_IN_DURATION);
				positiveFadeIn.setStartDelay(FADE_IN_START_DELAY);
				positiveFadeIn.setInterpolator(fadeInterpolator);
				positiveFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						dialog.positiveButton.setText(positiveText);
						dialog.positiveButton.setVisibility(View.GONE);
						if (getButtonCount() == 0) {
							dialog.buttonPanel.setVisibility(View.GONE);
						}
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
				animators.add(positiveFadeOut);
				animators.add(positiveFadeIn);
				lastPositiveText = positiveText;

			} else if (!positiveText.equals(lastPositiveText)) {
				positiveFadeOut = ObjectAnimator
						.ofFloat(dialog.positiveButton, "alpha", 1f, 0f).setDuration(FADE_OUT_DURATION);
				positiveFadeOut.setInterpolator(fadeInterpolator);
				positiveFadeIn = ObjectAnimator
						.ofFloat(dialog.positiveButton, "alpha", 0f, 1f).setDuration(FADE_IN_DURATION);
				positiveFadeIn.setStartDelay(FADE_IN_START_DELAY);
				positiveFadeIn.setInterpolator(fadeInterpolator);
				positiveFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						positiveButtonBackground = dialog.positiveButton.getBackground();
						dialog.positiveButton.setBackground(null);
						dialog.positiveButton.setText(positiveText);
						dialog.positiveButton.setVisibility(View.VISIBLE);
						dialog.buttonPanel.setVisibility(View.VISIBLE);
						dialog.buttonPanel.requestLayout();
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						dialog.positiveButton.setBackground(positiveButtonBackground);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});

				animators.add(positiveFadeOut);
				animators.add(positiveFadeIn);
				lastPositiveText = positiveText;
			}

			if (lastPositiveListener != positiveListener) {
				dialog.positiveButton.setOnClickListener(positiveListener);
				lastPositiveListener = positiveListener;
			}
		}

		/**
		 * Three cases. A new non-empty title is measured on a copy and faded in. An empty title
		 * fades the top panel out and hides it. An unchanged title keeps the current top panel
		 * height. The result is titleHeight, which clampMessageHeight() later subtracts.
		 */
		private void updateTitle() {
			if (!TextUtils.isEmpty(title) && !title.equals(lastTitle)) {
				titleFadeOut = ObjectAnimator.ofFloat(dialog.topPanel, "alpha", 1f, 0f)
						.setDuration(FADE_OUT_DURATION);
				titleFadeOut.setInterpolator(fadeInterpolator);
				titleFadeIn = ObjectAnimator.ofFloat(dialog.topPanel, "alpha", 0f, 1f)
						.setDuration(FADE_IN_DURATION);
				titleFadeIn.setStartDelay(FADE_IN_START_DELAY);
				titleFadeIn.setInterpolator(fadeInterpolator);
				titleFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						dialog.alertTitle.setVisibility(View.VISIBLE);
						dialog.titleTemplate.setVisibility(View.VISIBLE);
						dialog.topPanel.setVisibility(View.VISIBLE);
						dialog.alertTitle.setText(title);
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});
				measureTitle();
				animators.add(titleFadeOut);
				animators.add(titleFadeIn);
				lastTitle = title;

			} else if (TextUtils.isEmpty(title)) {
				titleFadeOut = ObjectAnimator
						.ofFloat(dialog.topPanel, "alpha", 1f, 0f).setDuration(FADE_OUT_DURATION);
				titleFadeOut.setInterpolator(fadeInterpolator);
				titleFadeIn = ObjectAnimator
						.ofFloat(dialog.topPanel, "alpha", 0f, 1f).setDuration(FADE_IN_DURATION);
				titleFadeIn.setStartDelay(FADE_IN_START_DELAY);
				titleFadeIn.setInterpolator(fadeInterpolator);
				titleFadeIn.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {
						dialog.topPanel.setVisibility(View.GONE);
						dialog.alertTitle.setText(title);
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});

				titleHeight = 0;
				animators.add(titleFadeOut);
				animators.add(titleFadeIn);
				lastTitle = title;

			} else {
				titleHeight = topPanelHeight;
			}
		}

		/**
		 * Compares the real size of the default display; a square display counts as not portrait.
		 */
		private boolean isPortrait() {
			Point realMetrics = new Point();
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			display.getRealSize(realMetrics);
			return realMetrics.x < realMetrics.y;
		}

		/**
		 * Splits the width into equal slots for the visible buttons, minus the dividers between
		 * them and horizontal padding on both sides, and reports whether any label is wider than
		 * one slot. Example: width 900, divider 2, padding 12 and three buttons give (900 - 4) / 3
		 * - 24 = 298 - 24 = 274, since integer division drops the remainder.
		 */
		private boolean isTextTooWide(int maxWidth) {
			int buttonCount = getButtonCount();
			// No buttons means nothing to stack; returning here also keeps the division below from
			// dividing by zero.
			if (buttonCount == 0) {
				return false;
			}
			int max = (maxWidth - dividerHeight * (buttonCount - 1)) / buttonCount
					- buttonHorizontalPadding * 2;
			int positiveWidth = 0;
			int negativeWidth = 0;
			int neutralWidth = 0;
			if (hasText(positiveText)) {
				positiveWidth = (int) textPaint.measureText(positiveText.toString());
			}
			if (hasText(negativeText)) {
				negativeWidth = (int) textPaint.measureText(negativeText.toString());
			}
			if (hasText(neutralText)) {
				neutralWidth = (int) textPaint.measureText(neutralText.toString());
			}
			return positiveWidth > max || negativeWidth > max || neutralWidth > max;
		}

		/**
		 * Limit the height of the message box according to the screen orientation.
		 */
		private void clampMessageHeight() {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			final int message_max_height;
			// In portrait, the limit is the smaller of the screen height and either the portrait
			// or the landscape limit, chosen by the display metrics' own width and height.
			// Otherwise, the central limit minus the panel's vertical padding applies.
			if (isPortrait()) {
				message_max_height = Math.min(metrics.heightPixels,
						metrics.widthPixels < metrics.heightPixels ? maxHeight : maxHeightLandscape);
			} else {
				message_max_height = centralMaxHeight
						- parentPanelPaddingTop - parentPanelPaddingBottom;
			}
			// The message gets whatever remains after the title and buttons. Example: a limit of
			// 1000 with titleHeight 120 and buttonsHeight 150 leaves 730, so a measured 900
			// becomes 730 while 500 stays 500.
			messageHeight = Math.min(messageHeight,
					message_max_height - titleHeight - buttonsHeight);
		}

		private void resetAlpha() {
			dialog.messageContainer.setAlpha(1f);
			dialog.rootView.setAlpha(1f);
		}

		/**
		 * Starts each update with a new set and an empty list, so animators queued by a previous
		 * update are not played again.
		 */
		private void resetAnimations() {
			animatorSet = new AnimatorSet();
			animators.clear();
		}

		/**
		 * The negative copy always gets itemPaddingOffset added to its bottom padding and minimum
		 * height; whenever it is present, measureButtons() measures it last.
		 */
		private void styleNegativeButtonCopy() {
			dialog.negativeButtonCopy.setPaddingRelative(buttonVerticalPadding, listItemPaddingTop,
					buttonVerticalPadding, itemPaddingOffset + listItemPaddingTop);
			dialog.negativeButtonCopy.setMinHeight(deleteButtonHeight + itemPaddingOffset);
		}

		/**
		 * The outcome depends only on whether a negative text exists, since both branches of the
		 * positive check set the same values. Without a negative button, the neutral copy is
		 * measured last and gets the extra bottom offset.
		 */
		private void styleNeutralButtonCopy() {
			if (hasText(positiveText)) {
				if (hasText(negativeText)) {
					dialog.neutralButtonCopy.setPaddingRelative(buttonVerticalPadding,
							listItemPaddingTop, buttonVerticalPadding, listItemPaddingTop);
					dialog.neutralButtonCopy.setMinHeight(deleteButtonHeight);
				} else {
					dialog.neutralButtonCopy.setPaddingRelative(buttonVerticalPadding,
							listItemPaddingTop, buttonVerticalPadding,
							itemPaddingOffset + listItemPaddingTop);
					dialog.neutralButtonCopy.setMinHeight(deleteButtonHeight + itemPaddingOffset);
				}
			} else {
				if (hasText(negativeText)) {
					dialog.neutralButtonCopy.setPaddingRelative(buttonVerticalPadding,
							listItemPaddingTop, buttonVerticalPadding, listItemPaddingTop);
					dialog.neutralButtonCopy.setMinHeight(deleteButtonHeight);
				} else {
					dialog.neutralButtonCopy.setPaddingRelative(buttonVerticalPadding,
							listItemPaddingTop, buttonVerticalPadding,
							itemPaddingOffset + listItemPaddingTop);
					dialog.neutralButtonCopy.setMinHeight(deleteButtonHeight + itemPaddingOffset);
				}
			}
		}

		/**
		 * Only a positive button with no neutral or negative text gets the extra bottom offset,
		 * matching the rule that the last button measured carries it.
		 */
		private void stylePositiveButtonCopy() {
			if (hasText(neutralText) || hasText(negativeText)) {
				dialog.positiveButtonCopy.setPaddingRelative(buttonVerticalPadding, listItemPaddingTop,
						buttonVerticalPadding, listItemPaddingTop);
				dialog.positiveButtonCopy.setMinHeight(deleteButtonHeight);
			} else {
				dialog.positiveButtonCopy.setPaddingRelative(buttonVerticalPadding, listItemPaddingTop,
						buttonVerticalPadding, itemPaddingOffset + listItemPaddingTop);
				dialog.positiveButtonCopy.setMinHeight(deleteButtonHeight + itemPaddingOffset);
			}
		}

		/**
		 * Every queued animator starts at once; their differing start delays produce the fade-out,
		 * then the fade-in and resize.
		 */
		private void startAnimations() {
			animatorSet.playTogether(animators);
			animatorSet.start();
		}

		private boolean hasText(CharSequence text) {
			return !TextUtils.isEmpty(text);
		}

		/**
		 * With no buttons, the panel contributes nothing. When the labels fit in one row, the
		 * height is the fixed buttonHeight; otherwise, the stacked buttons are measured.
		 */
		private void updateButtonPanel() {
			if (getButtonCount() == 0) {
				buttonsHeight = 0;
			} else {
				// Inner width of the panel, which is the row the buttons share.
				int width = parentPanelWidth - parentPanelPaddingLeft
						- parentPanelPaddingRight;
				// Buttons whose text does not fit side by side are stacked vertically.
				if (isTextTooWide(width)) {
					measureButtons();
				} else {
					buttonsHeight = buttonHeight;
				}
			}
		}

		/**
		 * The width is exact and the height unspecified, so the view reports its full natural
		 * height; clampMessageHeight() may shorten it afterwards.
		 */
		private void measureCustomView() {
			customView.measure(
					MeasureSpec.makeMeasureSpec(parentPanelWidth - parentPanelPaddingLeft - parentPanelPaddingRight,
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			messageHeight = customView.getMeasuredHeight();
		}

		/**
		 * A fresh copy is created on each call and given the new text; its measured height plus
		 * the message container's vertical padding gives messageHeight.
		 */
		private void measureMessage() {
			createMessageView();
			dialog.messageViewCopy.setText(message);
			dialog.messageViewCopy.measure(
					MeasureSpec.makeMeasureSpec(parentPanelWidth - parentPanelPaddingLeft - parentPanelPaddingRight,
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			messageHeight = dialog.messageViewCopy.getMeasuredHeight()
					+ messagePaddingTop + messagePaddingBottom;
		}

		/**
		 * The width excludes the title template's side margins and the height includes its top and
		 * bottom margins, matching how the template sits in the top panel.
		 */
		private void measureTitle() {
			createTitleView();
			dialog.titleViewCopy.setText(title);
			dialog.titleViewCopy.measure(
					MeasureSpec.makeMeasureSpec(parentPanelWidth - parentPanelPaddingLeft - parentPanelPaddingRight
							- leftMargin - rightMargin, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			titleHeight = dialog.titleViewCopy.getMeasuredHeight()
					+ topMargin + bottomMargin;
		}

		/**
		 * Measures each present button as a full-width stacked row, in the order positive,
		 * neutral, negative, and sums their heights, then adds one divider margin and one divider
		 * height for the group. Example: rows of 56, 56 and 64 with margin 8 and divider 1 give
		 * 185.
		 */
		private void measureButtons() {
			buttonsHeight = 0;
			if (hasText(positiveText)) {
				createPositiveButton();
				stylePositiveButtonCopy();
				measurePositiveButton();
			}
			if (hasText(neutralText)) {
				createNeutralButton();
				styleNeutralButtonCopy();
				measureNeutralButton();
			}
			if (hasText(negativeText)) {
				createNegativeButton();
				styleNegativeButtonCopy();
				measureNegativeButton();
			}
			// Always true here, because updateButtonPanel() calls this only when there is at least
			// one button.
			if (getButtonCount() != 0) {
				buttonsHeight += verticalDividerMargin + dividerHeight;
			}
		}

		/**
		 * Adds to the running total that measureButtons() resets, so it is meant to be called only
		 * from there.
		 */
		private void measureNegativeButton() {
			dialog.negativeButtonCopy.setText(negativeText);
			dialog.negativeButtonCopy.measure(
					MeasureSpec.makeMeasureSpec(parentPanelWidth - parentPanelPaddingLeft - parentPanelPaddingRight,
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			buttonsHeight += dialog.negativeButtonCopy.getMeasuredHeight();
		}

		private void measureNeutralButton() {
			dialog.neutralButtonCopy.setText(neutralText);
			dialog.neutralButtonCopy.measure(
					MeasureSpec.makeMeasureSpec(parentPanelWidth - parentPanelPaddingLeft - parentPanelPaddingRight,
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			buttonsHeight += dialog.neutralButtonCopy.getMeasuredHeight();
		}

		private void measurePositiveButton() {
			dialog.positiveButtonCopy.setText(positiveText);
			dialog.positiveButtonCopy.measure(
					MeasureSpec.makeMeasureSpec(parentPanelWidth - parentPanelPaddingLeft - parentPanelPaddingRight,
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			buttonsHeight += dialog.positiveButtonCopy.getMeasuredHeight();
		}

		/**
		 * Applies, with animation, every setter call made since the last update. Call it only
		 * after show(). The order matters: measureViews() feeds every later step, and the message
		 * clamp needs the title and button heights first.
		 */
		public void updateDialogs() {
			measureViews();
			resetAnimations();
			updateTitle();
			updateDialog();
			updateMessage();
			// Runs after all three height parts are known.
			animateHeight();
			applyAnimatorListener();
			startAnimations();
		}

		/**
		 * Takes effect at the next updateDialogs(), which adds it to that update's animator set.
		 */
		public Builder setAnimatorListener(AnimatorListener animatorListener) {
			this.animatorListener = animatorListener;
			return this;
		}

		/**
		 * Only create() copies this into the dialog, so changing it after create() does not affect
		 * outside-tap dismissal.
		 */
		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * Resolves the string immediately through the context; like the other setters, this only
		 * stores the value until create() or updateDialogs().
		 */
		public Builder setMessage(int m) {
			this.message = context.getText(m);
			return this;
		}

		public Builder setMessage(CharSequence charSequence) {
			this.message = charSequence;
			return this;
		}

		/**
		 * An empty or null text hides this button at the next update; a changed listener is
		 * applied even when the text stays the same.
		 */
		public Builder setNegativeButton(int n, OnClickListener onClickListener) {
			this.negativeText = context.getText(n);
			this.negativeListener = onClickListener;
			return this;
		}

		public Builder setNegativeButton(CharSequence charSequence, OnClickListener onClickListener) {
			this.negativeText = charSequence;
			this.negativeListener = onClickListener;
			return this;
		}

		public Builder setNeutralButton(int n, OnClickListener onClickListener) {
			this.neutralText = context.getText(n);
			this.neutralListener = onClickListener;
			return this;
		}

		public Builder setNeutralButton(CharSequence charSequence, OnClickListener onClickListener) {
			this.neutralText = charSequence;
			this.neutralListener = onClickListener;
			return this;
		}

		public Builder setOnDismissListener(OnDismissListener dismissListener) {
			this.dismissListener = dismissListener;
			return this;
		}

		public Builder setPositiveButton(int n, OnClickListener onClickListener) {
			this.positiveText = context.getText(n);
			this.positiveListener = onClickListener;
			return this;
		}

		public Builder setPositiveButton(CharSequence charSequence, OnClickListener onClickListener) {
			this.positiveText = charSequence;
			this.positiveListener = onClickListener;
			return this;
		}

		public Builder setTitle(int t) {
			this.title = context.getText(t);
			return this;
		}

		public Builder setTitle(CharSequence charSequence) {
			this.title = charSequence;
			return this;
		}

		/**
		 * Supply a custom view to be displayed in the content section of the
		 * dialog.
		 *
		 * @param resId
		 *            the layout resource id of the view to use as the contents
		 *            of the dialog
		 */
		public Builder setCustomView(int resId) {
			// Inflated without a parent, so the root layout parameters from the resource are not
			// kept; the view is later added with MATCH_PARENT in both directions.
			this.customView = LayoutInflater.from(context).inflate(resId, null);
			return this;
		}

		/**
		 * Sets a custom view to be the contents of the alert dialog.
		 *
		 * @param view
		 *            the view to use as the contents of the alert dialog
		 */
		public Builder setCustomView(View view) {
			this.customView = view;
			return this;
		}

		/**
		 * Builds the underlying dialog from the current values and marks them all as already
		 * shown, so the first updateDialogs() animates only what changed after this call.
		 */
		public NearChangeableAlertDialog create() {
			lastTitle = title;
			lastMessage = message;
			lastCustomView = customView;
			lastPositiveText = positiveText;
			lastNegativeText = negativeText;
			lastNeutralText = neutralText;
			lastPositiveListener = positiveListener;
			lastNegativeListener = negativeListener;
			lastNeutralListener = neutralListener;
			appliedAnimatorListener = animatorListener;

			if (themeResId == 0) {
				dialog.builder = new NearAlertDialog.Builder(context);
			} else {
				dialog.builder = new NearAlertDialog.Builder(context, themeResId);
			}
			// The buttons are created with null listeners here; show() attaches the Builder's
			// listeners to the live buttons.
			dialog.builder.setTitle(title)
					.setChangeable(true)
					.setCancelable(cancelable)
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Stops any update animation still running when the dialog goes away;
							// animatorSet is null if no update has run yet.
							if (animatorSet != null && animatorSet.isRunning()) {
								animatorSet.cancel();
							}
							if (dismissListener != null) {
								dismissListener.onDismiss(dialog);
							}
						}
					})
					.setPositiveButton(positiveText, null)
					.setNegativeButton(negativeText, null)
					.setNeutralButton(neutralText, null);

			dialog.cancelable = cancelable;
			dialog.positiveListener = positiveListener;
			dialog.negativeListener = negativeListener;
			dialog.neutralListener = neutralListener;

			// Initial content: a message wins over a custom view, and with neither the content
			// root is hidden.
			if (!TextUtils.isEmpty(message)) {
				dialog.customContainer.setVisibility(View.GONE);
				dialog.messageView.setText(message);

			} else if (customView != null) {
				dialog.messageContainer.setVisibility(View.GONE);
				dialog.customContainer.addView(customView,
						new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT));

			} else {
				dialog.rootView.setVisibility(View.GONE);
			}

			// The content root becomes the dialog's view, which is why its alpha and visibility
			// stand for the whole content area during updates.
			dialog.builder.setView(dialog.rootView);
			dialog.alertDialog = dialog.builder.create();
			return dialog;
		}
	}

	/**
	 * Views from the inflated content layout, found in init(), plus the off-screen copies that the
	 * Builder recreates for measuring.
	 */
	private ScrollView messageContainer;
	private FrameLayout customContainer;
	private TextView messageView;
	private TextView messageViewCopy;
	private Button negativeButtonCopy;
	private Button neutralButtonCopy;
	private Button positiveButtonCopy;
	private TextView titleViewCopy;

	/**
	 * Views of the shown dialog, looked up in findViews() after show(); they are null until then.
	 */
	private View parentPanel;
	private NearChangeableHeightView heightView;
	private View topPanel;
	private View titleTemplate;
	private TextView alertTitle;
	private NearButtonBarLayout buttonPanel;
	private Button positiveButton;
	private Button negativeButton;
	private Button neutralButton;

	/**
	 * Copied from the Builder in create(); bindButtonListeners() and the outside-tap handler read
	 * them.
	 */
	private boolean cancelable;
	private OnClickListener positiveListener;
	private OnClickListener negativeListener;
	private OnClickListener neutralListener;

	private NearAlertDialog.Builder builder;
	private AlertDialog alertDialog;

	private View rootView;

	/**
	 * Only the Builder constructs instances.
	 */
	private NearChangeableAlertDialog() {
	}

	/**
	 * The panel's parent must be a FrameLayout. Tapping it dismisses the dialog only when
	 * cancelable and showing, while the empty listeners on the panel and the title make taps there
	 * do nothing.
	 */
	private void bindClickListeners() {
		if (parentPanel != null) {

			// Consume clicks on the panel so they do not reach the outside area below.
			parentPanel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});

			FrameLayout blur = (FrameLayout) parentPanel.getParent();
			if (blur != null) {
				blur.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cancelable && isShowing()) {
							dismiss();
						}
					}
				});
			}
		}

		if (alertTitle != null)
		{
			alertTitle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
	}

	/**
	 * Finds the views of the shown dialog by id and wraps parentPanel in the height view that
	 * animateHeight() drives.
	 */
	private void findViews() {
		parentPanel = alertDialog.findViewById(R.id.parentPanel);
		heightView = new NearChangeableHeightView(parentPanel);
		topPanel = alertDialog.findViewById(R.id.topPanel);
		titleTemplate = alertDialog.findViewById(R.id.title_template);
		alertTitle = alertDialog.findViewById(R.id.alertTitle);
		buttonPanel = alertDialog.findViewById(R.id.buttonPanel);
		positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
	}

	/**
	 * Gives the live buttons the Builder's listeners, which create() left out of the alert
	 * builder; any button that was not found is skipped.
	 */
	private void bindButtonListeners() {
		if (positiveButton != null)
		{
			positiveButton.setOnClickListener(positiveListener);
		}

		if (negativeButton != null)
		{
			negativeButton.setOnClickListener(negativeListener);
		}

		if (neutralButton != null)
		{
			neutralButton.setOnClickListener(neutralListener);
		}
	}

	/**
	 * Does nothing before create().
	 */
	public void dismiss() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	public AlertDialog getAlertDialog() {
		return alertDialog;
	}

	public boolean isShowing() {
		return alertDialog != null ? alertDialog.isShowing() : false;
	}

	/**
	 * The lookups happen only after the dialog is shown, and updateDialogs() depends on them.
	 */
	public void show() {
		if (alertDialog != null) {
			alertDialog.show();
			findViews();
			bindButtonListeners();
			bindClickListeners();
		}
	}

	/**
	 * Called from the dismiss wrapper set up in create(), after any running update animation has
	 * been cancelled.
	 */
	public interface OnDismissListener {
		void onDismiss(DialogInterface dialog);
	}
}
