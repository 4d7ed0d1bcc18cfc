package com.nearme.cards.model;

/**
 * The colours and backgrounds of a vote option's row under a custom theme; 0 means "the default".
 * The theme sets the chosen row's values as "selected" ones (its background with a border,
 * progress colour) and the others' background without a border and progress background; the row
 * reads them as "checked" and plain values.
 */
public class VoteProgressBarInfo {

    private int optionTextColor;
    private int votesTextColor;
    private int rateTextColor;
    private int bgResId;
    private int progressColor;
    private int checkedOptionTextColor;
    private int checkedVotesTextColor;
    private int checkedRateTextColor;
    private int checkedBgResId;
    private int checkedProgressColor;

    public int getOptionTextColor() {
        return optionTextColor;
    }

    public void setOptionTextColor(int optionTextColor) {
        this.optionTextColor = optionTextColor;
    }

    public int getVotesTextColor() {
        return votesTextColor;
    }

    public void setVotesTextColor(int votesTextColor) {
        this.votesTextColor = votesTextColor;
    }

    public int getRateTextColor() {
        return rateTextColor;
    }

    public void setRateTextColor(int rateTextColor) {
        this.rateTextColor = rateTextColor;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBackgroundNoBorderRes(int resId) {
        this.bgResId = resId;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressBackgroundColor(int color) {
        this.progressColor = color;
    }

    public int getCheckedOptionTextColor() {
        return checkedOptionTextColor;
    }

    public void setSelectedOptionTextColor(int color) {
        this.checkedOptionTextColor = color;
    }

    public int getCheckedVotesTextColor() {
        return checkedVotesTextColor;
    }

    public void setSelectedVotesTextColor(int color) {
        this.checkedVotesTextColor = color;
    }

    public int getCheckedRateTextColor() {
        return checkedRateTextColor;
    }

    public void setSelectedRateTextColor(int color) {
        this.checkedRateTextColor = color;
    }

    public int getCheckedBgResId() {
        return checkedBgResId;
    }

    public void setBackgroundRes(int resId) {
        this.checkedBgResId = resId;
    }

    public int getCheckedProgressColor() {
        return checkedProgressColor;
    }

    public void setProgressColor(int color) {
        this.checkedProgressColor = color;
    }
}
