/*
 * A selectable vote option row: before voting it shows a checkbox and option text, and afterwards
 * a progress bar with the vote count and rate. Each click on the row flips the checked state.
 * updateCheckbox then repaints the checkbox, text colors, background and progress color from the
 * checked or the unchecked palette, using overrides from the attached VoteProgressBarInfo where
 * they are non-zero. Callers switch to result mode with showWithAnimation or showStatic, which
 * drop the click listener, and call reset before reusing the row for another option.
 */
package com.nearme.cards.widget.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.cards.R;
import com.nearme.cards.model.VoteProgressBarInfo;
import com.nearme.widget.util.NightModeUtil;
import com.nearme.widget.util.ColorUtils;

public class VoteProgressBarItem extends RelativeLayout implements View.OnClickListener {

    private View rootView;
    private TextView optionsText;
    private TextView votesText;
    private TextView rateText;
    private VoteProgressBar progressBar;
    private View votesLayout;
    private ImageView checkbox;
    private VoteProgressBarInfo barInfo;
    private Context context;
    /**
     * Decides whether the checked background may come from the info's own resource. Only
     * setVoteProgressBarInfo sets it, and later clicks and setClick calls reuse it.
     */
    private boolean animate;
    /**
     * Checked state, flipped by onClick or forced by setClick. It picks which palette
     * updateCheckbox applies.
     */
    private boolean clicked = false;
    /**
     * Identifier assigned by the caller for this option; it is 0 until setItemId is called and
     * again after reset.
     */
    private long itemId = 0;

    public VoteProgressBarItem(Context context) {
        super(context);
        initViews(context);
    }

    public VoteProgressBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VoteProgressBarItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // With attachToRoot set to true, inflate returns this view itself. So rootView and this
        // are the same object, and the click listener covers the whole row.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_vote_progress_bar, this, true);
        votesLayout = rootView.findViewById(R.id.votes_layout);
        progressBar = (VoteProgressBar) rootView.findViewById(R.id.vote_progress_bar);
        optionsText = (TextView) rootView.findViewById(R.id.options_text);
        votesText = (TextView) rootView.findViewById(R.id.votes);
        rateText = (TextView) rootView.findViewById(R.id.rate);
        checkbox = (ImageView) rootView.findViewById(R.id.vote_checkbox);
        checkbox.setVisibility(View.VISIBLE);
        rootView.setOnClickListener(this);
        // Runs while clicked is false and no info is attached, so the row starts with the default
        // unchecked colors and the empty checkbox.
        updateCheckbox(animate);
        // Starts the vote figures fully transparent so that showWithAnimation can fade them in
        // from 0.
        votesLayout.setAlpha(0);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Applies the unchecked palette. Any info value of 0 counts as unset and falls back to the
     * resource default. For example, an info that sets only the option text color keeps the
     * default sub text colors, background and grey progress.
     */
    private void updateColors() {
        int defTextColorResId = R.color.vote_progress_option_text_color;
        int defTextColor = context.getResources().getColor(defTextColorResId);

        int defSubTextColorResId = R.color.forty_black_color;
        int defSubTextColor;
        // In night mode the vote and rate text use white at 0.4 alpha instead of the day resource
        // color.
        if (NightModeUtil.isNightMode()) {
            defSubTextColor = ColorUtils.getAlphaColor(Color.WHITE, 0.4f);
        } else {
            defSubTextColor = context.getResources().getColor(defSubTextColorResId);
        }

        if (barInfo != null) {
            int optionTextColor = barInfo.getOptionTextColor();
            int votesTextColor = barInfo.getVotesTextColor();
            int rateTextColor = barInfo.getRateTextColor();
            optionsText.setTextColor(optionTextColor != 0 ? optionTextColor : defTextColor);
            votesText.setTextColor(votesTextColor != 0 ? votesTextColor : defSubTextColor);
            rateText.setTextColor(rateTextColor != 0 ? rateTextColor : defSubTextColor);
            int bgNormal = barInfo.getBgResId();
            rootView.setBackgroundResource(bgNormal != 0 ? bgNormal : R.drawable.vote_progress_bar_bg_no_border);

            int progressColor = barInfo.getProgressColor();
            progressBar.setProgressColor(progressColor != 0 ? progressColor :
                    context.getResources().getColor(R.color.vote_progress_grey));
        } else {
            optionsText.setTextColor(defTextColor);
            votesText.setTextColor(defSubTextColor);
            rateText.setTextColor(defSubTextColor);
            rootView.setBackgroundResource(R.drawable.vote_progress_bar_bg_no_border);
            progressBar.setProgressColor(context.getResources().getColor(R.color.vote_progress_grey));
        }
    }

    /**
     * Applies the checked palette: theme color defaults for all three texts and green for the
     * progress. Info values of 0 fall back to these defaults.
     */
    private void setClickStatus(boolean animate) {
        int defTextColorResId = R.color.gc_theme_color;
        int defTextColor = context.getResources().getColor(defTextColorResId);
        int defSubTextColor = context.getResources().getColor(R.color.gc_theme_color);

        if (barInfo != null) {
            int optionTextColor = barInfo.getCheckedOptionTextColor();
            int votesTextColor = barInfo.getCheckedVotesTextColor();
            int rateTextColor = barInfo.getCheckedRateTextColor();

            optionsText.setTextColor(optionTextColor != 0 ? optionTextColor : defTextColor);
            votesText.setTextColor(votesTextColor != 0 ? votesTextColor : defSubTextColor);
            rateText.setTextColor(rateTextColor != 0 ? rateTextColor : defSubTextColor);

            int bgNormal = barInfo.getCheckedBgResId();
            // Without animation the background is always vote_progress_bar_bg1, even when the info
            // names its own checked background. Only the animate path reads getCheckedBgResId.
            if (!animate) {
                rootView.setBackgroundResource(R.drawable.vote_progress_bar_bg1);
            } else {
                rootView.setBackgroundResource(bgNormal != 0 ? bgNormal : R.drawable.vote_progress_bar_bg);
            }

            int progressColor = barInfo.getCheckedProgressColor();
            progressBar.setProgressColor(progressColor != 0 ? progressColor :
                    context.getResources().getColor(R.color.vote_progress_green));
        } else {
            optionsText.setTextColor(defTextColor);
            votesText.setTextColor(defSubTextColor);
            rateText.setTextColor(defSubTextColor);
            if (!animate) {
                rootView.setBackgroundResource(R.drawable.vote_progress_bar_bg1);
            } else {
                rootView.setBackgroundResource(R.drawable.vote_progress_bar_bg);
            }
            progressBar.setProgressColor(context.getResources().getColor(R.color.vote_progress_green));
        }
    }

    /**
     * Returns the row to its pre-vote state for reuse. It restores the listener, hides the result
     * views, clears the info, id and checked flag, then applies the default unchecked colors. The
     * animate flag is kept.
     */
    public void reset() {
        rootView.setOnClickListener(this);
        progressBar.setVisibility(View.GONE);
        votesLayout.setVisibility(View.GONE);
        checkbox.setVisibility(View.VISIBLE);
        checkbox.setImageResource(R.drawable.vote_uncheckbox);
        progressBar.reset();
        barInfo = null;
        itemId = 0;
        clicked = false;
        updateColors();
    }

    public void showWithAnimation() {
        // Removing the listener stops clicks from toggling the choice once results are shown.
        rootView.setOnClickListener(null);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation();
        checkbox.setVisibility(View.GONE);
        votesLayout.setVisibility(View.VISIBLE);

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(votesLayout, alpha);
        // Fades the vote figures from alpha 0 to 1 over 480 ms while the progress bar runs its own
        // animation.
        anim.setDuration(120 * 4);
        anim.start();
    }

    public void showStatic() {
        rootView.setOnClickListener(null);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.stopAnimation();
        checkbox.setVisibility(View.GONE);
        votesLayout.setVisibility(View.VISIBLE);
        // Sets full opacity directly, because initViews left the layout at alpha 0 and no fade
        // runs on this path.
        votesLayout.setAlpha(1);
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setOptionsText(String optionsText) {
        this.optionsText.setText(optionsText);
    }

    public void setOptionsText(int optionsTextId) {
        this.optionsText.setText(optionsTextId);
    }

    public void setVotesText(String votesText) {
        this.votesText.setText(votesText);
    }

    public void setVotesText(int votesTextId) {
        this.votesText.setText(votesTextId);
    }

    public void setRateText(String rateText) {
        this.rateText.setText(rateText);
    }

    public void setRateText(int rateTextId) {
        this.rateText.setText(rateTextId);
    }

    /**
     * Replacing the listener means this class's onClick no longer runs, so the checked state then
     * changes only through setClick.
     */
    public void setRootClickListener(OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }

    public boolean isClicked() {
        return clicked;
    }

    @Override
    public void onClick(View v) {
        // Each click flips the state, so a second click on the same row unchecks it.
        clicked = !clicked;
        updateCheckbox(animate);
    }

    /**
     * Sets the checked state from outside and repaints, using the animate flag last passed to
     * setVoteProgressBarInfo.
     */
    public void setClick(boolean clicked) {
        this.clicked = clicked;
        updateCheckbox(animate);
    }

    /**
     * Repaints for the current clicked value. The checkbox is made visible even if
     * showWithAnimation or showStatic had hidden it.
     */
    private void updateCheckbox(boolean animate) {
        checkbox.setVisibility(View.VISIBLE);
        if (clicked) {
            setClickStatus(animate);
            Drawable drawable = getResources().getDrawable(R.drawable.vote_checkbox);
            // mutate gives this drawable its own state, so the theme color tint does not carry
            // over to other users of the same resource.
            drawable.mutate().setColorFilter(getResources().getColor(R.color.gc_theme_color), PorterDuff.Mode.SRC_ATOP);
            checkbox.setImageDrawable(drawable);
        } else {
            updateColors();
            checkbox.setImageResource(R.drawable.vote_uncheckbox);
        }
    }

    /**
     * Stores the info and the animate flag, then repaints at once so the new colors show for
     * whichever state the row is in.
     */
    public void setVoteProgressBarInfo(VoteProgressBarInfo info, boolean animate) {
        this.barInfo = info;
        this.animate = animate;
        updateCheckbox(this.animate);
    }
}
