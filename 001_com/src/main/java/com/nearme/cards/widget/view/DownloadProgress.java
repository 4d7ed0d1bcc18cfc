/*
 * A horizontal progress bar with a downloaded-size label and a percent label, inflated from
 * download_progress. Callers update all three with updateDownloadInfo, and show or hide the view
 * with a starting progress value. The ThemeableView methods are used in order:
 * saveDefaultThemeData records the label colours, applyCustomTheme overrides them, and
 * recoverDefaultTheme restores them.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.card.R;
import com.nearme.card.theme.base.ThemeableView;
import com.nearme.card.util.DrawableUtil;

public class DownloadProgress extends RelativeLayout implements ThemeableView {
   private ColorStateList defaultDownSizeColor;
   private ColorStateList defaultProgressTextColor;
   private ProgressBarSmooth progressBar;
   private TextView downSizeText;
   private TextView progressText;

   public DownloadProgress(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater.from(context).inflate(R.layout.download_progress, this, true);
      this.progressBar = (ProgressBarSmooth)this.findViewById(R.id.pb);
      // The bar is set up in code: its drawable is not clipped while drawing, it starts with the
      // horizontal_down_progress_bg background, and its corners are 2.66 dp, converted to pixels.
      this.progressBar.setClipProgressDrawableOnDraw(false);
      this.progressBar.setInitBgId(R.drawable.horizontal_down_progress_bg);
      float radius = DrawableUtil.dpToPx(this.getContext(), 2.66F);
      this.progressBar.setProgressRadius(radius);
      this.downSizeText = (TextView)this.findViewById(R.id.tv_down_size);
      this.progressText = (TextView)this.findViewById(R.id.tv_progress);
   }

   protected void setPausedState(boolean paused) {
      this.progressBar.updateSmoothDraw(paused);
   }

   /**
    * textId is not used here; the same colour is applied to both labels.
    */
   @Override
   public void applyCustomTheme(int progressColor, int textId, int textColor) {
      this.progressBar.setProgressColor(progressColor);
      this.downSizeText.setTextColor(textColor);
      this.progressText.setTextColor(textColor);
   }

   /**
    * Does nothing if the view is already visible, so the progress and background are set only on
    * the change to visible.
    */
   public void showWithProgress(float progress) {
      if (this.getVisibility() != VISIBLE) {
         this.progressBar.setProgress(progress);
         this.progressBar.setProgressBGResource(R.drawable.horizontal_down_progress_bg);
         this.setVisibility(VISIBLE);
      }

   }

   protected final ProgressBarSmooth getProgressBarSmooth() {
      return this.progressBar;
   }

   protected boolean getSmoothDrawProgressEnable() {
      return this.progressBar.getSmoothDrawProgressEnable();
   }

   @Override
   public void recoverDefaultTheme() {
      // Nothing is restored before saveDefaultThemeData has been called. The bar colour, by
      // contrast, is always reset to the progress_bar_progress_color resource.
      if (this.defaultDownSizeColor != null) {
         this.downSizeText.setTextColor(this.defaultDownSizeColor);
      }

      if (this.defaultProgressTextColor != null) {
         this.progressText.setTextColor(this.defaultProgressTextColor);
      }

      this.progressBar.setProgressColor(this.getResources().getColor(R.color.progress_bar_progress_color));
   }

   @Override
   public void saveDefaultThemeData() {
      this.defaultDownSizeColor = this.downSizeText.getTextColors();
      this.defaultProgressTextColor = this.progressText.getTextColors();
   }

   public void setProgress(float progress) {
      this.progressBar.setProgress(progress);
   }

   protected void setSmoothDrawProgressEnable(boolean enable) {
      this.progressBar.setSmoothDrawProgressEnable(enable);
   }

   /**
    * The pause state is set before the progress so the bar draws the new value in the right mode.
    * isSupportPaused is not read.
    */
   public void updateDownloadInfo(float progress, String downSize, String progressPrecent, boolean paused, boolean isSupportPaused) {
      this.downSizeText.setText(downSize);
      this.progressBar.setPaused(paused);
      this.progressBar.setProgress(progress);
      this.progressText.setText(progressPrecent);
   }

   protected void clearProgress() {
      this.progressBar.resetProgress();
   }

   public void hideWithProgress(float progress) {
      // 8 is the value of GONE. The progress is stored only when the view is being hidden, not
      // when it is already gone.
      if (8 != this.getVisibility()) {
         this.progressBar.setProgress(progress);
         this.setVisibility(GONE);
      }

   }
}
