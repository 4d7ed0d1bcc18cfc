/*
 * A download button that draws a fill bar (ProgressBarSmooth) with a centred label
 * (ExchangeColorTextView) over it, both inflated from download_button_progress into this view.
 * Status, colour and progress calls pass straight through to those two children, and setProgress
 * feeds the same value to both, so the label's colour split follows the fill. Touches are handled
 * here: a press starts the TouchAnimHelper animation, and on release a PerformClickTask is posted.
 * That task starts the release animation, and its TouchAnimCallback calls performClick only when
 * the animation ends and the finger was lifted inside the button.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.card.R;
import com.nearme.card.util.DrawableUtil;
import com.nearme.cardlib.util.ProgressAnimContract;
import com.nearme.card.util.TouchAnimHelper;
import com.nearme.common.util.AppUtil;
import com.nearme.widget.util.NightModeUtil;

public class DownloadButtonProgress extends DownloadButton {
   protected boolean needAdjustTextSize;
   /**
    * Wall-clock time of the last ACTION_DOWN, used to hold the press animation for at least 66 ms
    * before the release animation starts.
    */
   protected long downTime;
   protected TouchAnimHelper touchAnimHelper;
   private ProgressBarSmooth progressBarSmooth;
   private ExchangeColorTextView textView;
   private int buttonBgColor;
   /**
    * Set from the adjustForOversea attribute, and also set by adjustWidthForOversea after its
    * first run so that the widening happens once per view.
    */
   private boolean adjustForOversea;
   private boolean boldText;

   /**
    * Edges count as inside; the coordinates are relative to this view, so 0..width by 0..height is
    * its own box.
    */
   private boolean isTouchInside(MotionEvent e) {
      float x = e.getX();
      float y = e.getY();
      float width = (float)this.getWidth();
      float height = (float)this.getHeight();
      return x >= 0.0F && x <= width && y >= 0.0F && y <= height;
   }

   /**
    * Returns early when text is null or equal to the current label, so a null never reaches the
    * text view and an unchanged label causes no redraw.
    */
   private void setOperaText(String text) {
      if ((this.textView.getText() != null || text == null) && (this.textView.getText() == null || text == null || this.textView.getText().equals(text))) {
         return;
      }

      // Any label containing "%" is treated as a progress readout, so accessibility reads the
      // generic downloading string instead of the raw number.
      if (text.contains("%")) {
         this.textView.setContentDescription(this.getResources().getString(R.string.content_description_downloading));
      } else {
         this.textView.setContentDescription(text);
      }

      this.textView.setText(text);
   }

   /**
    * Clipping is turned off on this view and on the inflated root so the children may draw past
    * the button's bounds. Every styled attribute is read before array.recycle(); the values are
    * applied to the children after that.
    */
   public DownloadButtonProgress(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.boldText = true;
      ViewGroup root = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.download_button_progress, this, true);
      root.setClipChildren(false);
      root.setClipToPadding(false);
      this.setClipChildren(false);
      this.setClipToPadding(false);
      this.textView = (ExchangeColorTextView)root.findViewById(R.id.tv_hint);
      this.progressBarSmooth = (ProgressBarSmooth)root.findViewById(R.id.btn_download_progress);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DownloadButtonProgress, 0, 0);
      this.adjustForOversea = array.getBoolean(R.styleable.DownloadButtonProgress_adjustForOversea, false);
      Drawable buttonBackground = array.getDrawable(R.styleable.DownloadButtonProgress_buttonBackground);
      Drawable textViewBackground = array.getDrawable(R.styleable.DownloadButtonProgress_textViewBackground);
      // The fill colour defaults to main_theme_color when the attribute is absent.
      int progressColor = array.getColor(R.styleable.DownloadButtonProgress_buttonProgressDrawableColor, this.getResources().getColor(R.color.main_theme_color));
      // A default of -1 marks the radius as unset; only a positive value is passed on to the
      // progress bar.
      float progressRadius = (float)array.getDimensionPixelSize(R.styleable.DownloadButtonProgress_buttonProgressDrawableRadius, -1);
      int progressTextColor = array.getColor(R.styleable.DownloadButtonProgress_progressTextColor, -394759);
      this.textView.setProgressColor(progressTextColor);
      boolean textBold = array.getBoolean(R.styleable.DownloadButtonProgress_textBold, true);
      this.setBoldText(textBold);
      this.textView.setTextBoldStyle(textBold);
      array.recycle();
      // textSize is the inherited field; zero means no size was set, so the text view keeps its
      // own size.
      if (this.getTextSize() != 0.0F) {
         this.textView.setTextSize(this.getTextSize());
      }

      if (buttonBackground != null) {
         this.progressBarSmooth.setProgressBGDrawable(buttonBackground);
      }

      if (progressRadius > 0.0F) {
         this.progressBarSmooth.setProgressRadius(progressRadius);
      }

      this.progressBarSmooth.setProgressColor(progressColor);
      if (textViewBackground != null) {
         this.textView.setBackgroundDrawable(textViewBackground);
      }

      // Must run after progressBarSmooth is assigned, because the helper is built with the
      // progress bar as its target.
      this.initTouchAnimHelper();
      NightModeUtil.disableForceDark(new View[]{this});
   }

   @Override
   public void setBtnBgDrawble(GradientDrawable drawable) {
      
   }

   /**
    * Builds a drawable of the given colour with the list_button_corner_radius dimension as its
    * corner radius, converted from pixels to float.
    */
   public Drawable createCornerDrawable(int color) {
      int radius = getContext().getResources().getDimensionPixelSize(R.dimen.list_button_corner_radius);
      Drawable drawable = DrawableUtil.createGradientDrawable((float)radius, 0, 0, color);
      return drawable;
   }

   @Override
   public boolean isBoldText() {
      return this.boldText;
   }

   /**
    * Resets the progress bar through resetProgress; it does not start an animation in this class.
    */
   public void startProgressAnim() {
      this.progressBarSmooth.resetProgress();
   }

   protected void initTouchAnimHelper() {
      this.touchAnimHelper = new TouchAnimHelper(this, this.progressBarSmooth);
   }

   /**
    * Runs only when the app is in oversea mode and the adjustment has not yet been done. When the
    * layout params are null it returns without setting the flag, so the next measure tries again.
    */
   public void adjustWidthForOversea() {
      if (!this.adjustForOversea && AppUtil.isOversea()) {
         ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
         if (layoutParams == null) {
            return;
         }

         int minWidth = this.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_btn_width_oversea);
         // MATCH_PARENT and WRAP_CONTENT are negative constants, so they are also below minWidth
         // and get replaced by the fixed width.
         if (layoutParams.width < minWidth) {
            layoutParams.width = minWidth;
            this.setLayoutParams(layoutParams);
         }

         // Setting the flag means later onMeasure calls skip the widening. Otherwise
         // setLayoutParams would request another layout on every pass.
         this.adjustForOversea = true;
      }

   }

   @Override
   public int getButtonBgColor() {
      return this.buttonBgColor;
   }

   public ProgressBarSmooth getProgressBarSmooth() {
      return this.progressBarSmooth;
   }

   public int getProgressColor() {
      return this.progressBarSmooth.getProgressColor();
   }

   @Override
   public int getTextColor() {
      return this.textColor;
   }

   @Override
   public float getTextSize() {
      return this.textSize;
   }

   public ExchangeColorTextView getTextView() {
      return this.textView;
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Runs before measuring so the widened layout params are in place. setLayoutParams requests
      // a fresh layout pass that uses them.
      this.adjustWidthForOversea();
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public boolean onTouchEvent(MotionEvent e) {
      // Lets the parent draw this button outside its own bounds while it is touched.
      if (this.getParent() != null && this.getParent() instanceof ViewGroup) {
         ((ViewGroup)this.getParent()).setClipChildren(false);
      }

      int action= e.getAction();
      // The event is always consumed, so this view receives the whole gesture. ACTION_MOVE and any
      // other action do nothing here.
      if (action != MotionEvent.ACTION_DOWN) {
         if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_CANCEL) {
               return true;
            }

            action = MotionEvent.ACTION_CANCEL;
         } else {
            action = MotionEvent.ACTION_UP;
         }

         // 按下动画至少持续 66ms 后再执行抬起动画
         long elapsed = System.currentTimeMillis() - this.downTime;
         long delay;
         // For example, a release 20 ms after the press gives a delay of 46 ms, and a release
         // after 80 ms gives 0. A negative elapsed time, which happens if the clock moved back,
         // also gives 0.
         if (elapsed >= 0L && elapsed < 66L) {
            delay = 66L - elapsed;
         } else {
            delay = 0L;
         }

         boolean clicked;
         // A cancel, or a lift outside the button, still plays the release animation but never
         // clicks.
         if (action == MotionEvent.ACTION_UP && this.isTouchInside(e)) {
            clicked = true;
         } else {
            clicked = false;
         }

         // The task is posted even when the delay is 0, so the release animation always starts
         // from the message queue, not inside this event.
         this.postDelayed(new PerformClickTask(this, clicked), delay);
      } else {
         this.downTime = System.currentTimeMillis();
         // On ACTION_DOWN, press() is called and release() follows at once.
         this.touchAnimHelper.press();
         this.touchAnimHelper.release();
      }

      return true;
   }

   @Override
   public void setBoldText(boolean bold) {
      this.boldText = bold;
      this.textView.setTextBoldStyle(bold);
   }

   @Override
   public void setButtonBgColor(int color) {
      this.buttonBgColor = color;
      // The stored colour is what getButtonBgColor returns. The bar's background colour is then
      // set to it.
      this.progressBarSmooth.setProgressBGColor(color);
   }

   @Override
   public void setButtonTextSize(float size) {
      this.textSize = size;
      this.textView.setTextSize(this.textSize);
   }

   public void setLightSweepAnimEnable(boolean enable) {
      this.progressBarSmooth.setLightSweepAnimEnable(enable);
   }

   public void setLightSweepFeature(int startColor, int endColor, float width, float angle) {
      this.progressBarSmooth.setLightSweepFeature(startColor, endColor, width, angle);
   }

   @Override
   public void setNeedAdjustTextSize(boolean needAdjust) {
      this.needAdjustTextSize = needAdjust;
   }

   public void setPaused(boolean paused) {
      this.progressBarSmooth.setPaused(paused);
   }

   @Override
   public void setProgressBgColor(int color) {
      // Despite the method name, this changes the bar's fill colour, and only when it differs from
      // the current one.
      if (color != this.progressBarSmooth.getProgressColor()) {
         this.progressBarSmooth.setProgressColor(color);
      }

   }

   @Override
   public void setProgressTextColor(int color) {
      this.textView.setProgressColor(color);
   }

   public void setSmoothDrawProgressEnable(boolean enable) {
      this.progressBarSmooth.setSmoothDrawProgressEnable(enable);
   }

   public void setTextAutoZoomEnabled(boolean enabled) {
      if (this.textView != null) {
         this.textView.setAutoZoomEnabled(enabled);
      }

   }

   @Override
   public void setTextColor(int color) {
      this.textView.setTextColor(color);
   }

   public void setTextView(ExchangeColorTextView textView) {
      this.textView = textView;
   }

   public void setTouchAnimHelper(TouchAnimHelper helper) {
      this.touchAnimHelper = helper;
   }

   @Override
   public void setProgressVisible(boolean value) {
      // When true, the safely_installing_icon bitmap is decoded on each call. Passing null hides
      // the icon, and the text view then uses the full width for the label.
      Bitmap safeInstallBitmap=null;
      if(value){
         safeInstallBitmap= BitmapFactory.decodeResource(getResources(),R.drawable.safely_installing_icon);
      }
      this.textView.setSafeInstallBitmap(safeInstallBitmap);
   }

   /**
    * 设置按钮状态及进度
    * @param progress 进度
    */
   @Override
   public void setStatusWithSize(int textColor, String text, int progressColor, float progress) {
      // Colours and label are applied before the progress value.
      this.setStatusWithColor(textColor, text, progressColor);
      this.setProgress(progress);
   }

   @Override
   public void setProgress(float progress) {
      this.progressBarSmooth.setProgress(progress);
      // The text view uses this percentage to place its colour boundary, so it must get the same
      // value as the bar.
      this.textView.setProgress(progress);
   }

   @Override
   public void setStatus(int textColor, String text) {
      this.textView.setTextColor(textColor);
      this.setOperaText(text);
   }

   @Override
   public void setStatusWithColor(int textColor, String text, int progressColor) {
      // progressColor is used here as the bar's background colour, not its fill colour.
      this.progressBarSmooth.setProgressBGColor(progressColor);
      this.textView.setTextColor(textColor);
      this.setOperaText(text);
      String description = text;
      // text must be non-null here because contains is called on it. The same "%" rule as
      // setOperaText applies, and the talkback button suffix is then appended.
      if (text.contains("%")) {
         description = this.getResources().getString(R.string.content_description_downloading);
      }

      this.setContentDescription(description + this.getResources().getString(R.string.button_suffix_for_talk_back));
   }

   /**
    * Posted from onTouchEvent on release. It carries the button and whether the release counts as
    * a click.
    */
   static class PerformClickTask implements Runnable {
      final DownloadButtonProgress progressButton;
      final boolean clicked;

      PerformClickTask(DownloadButtonProgress progressButton, boolean clicked) {
         this.progressButton = progressButton;
         this.clicked = clicked;
      }

      @Override
      public void run() {
         // A new callback is installed on each release, replacing any earlier one on the shared
         // helper, and only then is the animation started.
         this.progressButton.touchAnimHelper.setAnimCallback(new TouchAnimCallback(this));
         this.progressButton.touchAnimHelper.startAnim();
      }
   }

   /**
    * Connects the end of the release animation to the click. onAnimCancel does nothing, so a
    * cancelled animation never clicks.
    */
   static class TouchAnimCallback implements ProgressAnimContract.AnimCallback {
      final PerformClickTask performClickTask;

      TouchAnimCallback(PerformClickTask task) {
         this.performClickTask = task;
      }

      @Override
      public void onAnimCancel() {
      }

      @Override
      public void onAnimEnd() {
         // performClick runs the view's click listener on the UI thread once the animation has
         // ended.
         if (this.performClickTask.clicked) {
            this.performClickTask.progressButton.performClick();
         }

      }
   }
}
