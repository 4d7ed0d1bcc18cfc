/*
 * Bundles what a histogram view draws: the bar list, the label arrays for the bottom and right
 * edges, the largest bar value, and the total duration in milliseconds, minutes and hours. Each
 * field is set on its own. None is derived from another, so the three totals agree only if the
 * caller sets them consistently.
 */
package com.oplus.games.mygames.entity;

import java.util.List;

public class HistogramViewData {

    /*text at the bottom of the histogram view. eg: 03, 04, 05...*/
    private String[] bottomTextArray;

    /*text at the right of the histogram view. eg: 4h, 8h...*/
    private String[] rightTextArray;

    /**
     * Bars as supplied; the setter stores the list reference, and the getter returns that same
     * reference.
     */
    private List<HistogramData> histogramDatas;

    /**
     * Largest bar value, held as an int although HistogramData values are long; it is not computed
     * from histogramDatas here.
     */
    private int maxHistogramValue;

    /*total duration time in milliseconds*/
    private long totalDurationTimeMillis;

    /*total duration time in minutes*/
    private int totalDurationMinutes;

    /*total duration time in hours*/
    private float totalDurationHours;

    public String[] getBottomTextArray() {
        return bottomTextArray;
    }

    public List<HistogramData> getHistogramDatas() {
        return histogramDatas;
    }

    public int getMaxHistogramValue() {
        return maxHistogramValue;
    }

    public String[] getRightTextArray() {
        return rightTextArray;
    }

    public float getTotalDurationHours() {
        return totalDurationHours;
    }

    public int getTotalDurationMinutes() {
        return totalDurationMinutes;
    }

    public long getTotalDurationTimeMillis() {
        return totalDurationTimeMillis;
    }

    public void setBottomTextArray(String[] bottomTextArray) {
        this.bottomTextArray = bottomTextArray;
    }

    public void setHistogramDatas(List<HistogramData> histogramDatas) {
        this.histogramDatas = histogramDatas;
    }

    public void setMaxHistogramValue(int maxHistogramValue) {
        this.maxHistogramValue = maxHistogramValue;
    }

    public void setRightTextArray(String[] rightTextArray) {
        this.rightTextArray = rightTextArray;
    }

    public void setTotalDurationHours(float totalDurationHours) {
        this.totalDurationHours = totalDurationHours;
    }

    public void setTotalDurationMinutes(int totalDurationMinutes) {
        this.totalDurationMinutes = totalDurationMinutes;
    }

    public void setTotalDurationTimeMillis(long totalDurationTimeMillis) {
        this.totalDurationTimeMillis = totalDurationTimeMillis;
    }
}
