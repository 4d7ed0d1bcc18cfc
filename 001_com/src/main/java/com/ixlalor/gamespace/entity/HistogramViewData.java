/*
 * Collects everything a histogram view needs in one object: bar data, label arrays for the bottom
 * and right edges, the largest bar value, and the total duration in hours, minutes and
 * milliseconds.
 */
package com.ixlalor.gamespace.entity;

import java.util.List;

public class HistogramViewData {
    /**
     * Both label arrays are stored and returned by reference, so changes made by a caller show
     * through.
     */
    private String[] bottomTextArray;
    private List<HistogramData> histogramDatas;
    /**
     * Held as int while each HistogramData value is a long, so callers must convert when filling
     * it.
     */
    private int maxHistogramValue;
    private String[] rightTextArray;
    /**
     * The three total fields are set independently; nothing here derives one from another, so
     * callers keep them consistent.
     */
    private float totalDurationHours;
    private int totalDurationMinutes;
    private long totalDurationTimeMillis;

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
