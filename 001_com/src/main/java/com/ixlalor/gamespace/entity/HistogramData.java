/*
 * Holds data for one histogram bar: a name, a value, a checked flag, and a time with display
 * strings for that time and for a duration. toString prints every field.
 */
package com.ixlalor.gamespace.entity;

public class HistogramData {

    /**
     * The empty default applies only until the constructor runs, and the constructor stores
     * whatever name it gets, including null.
     */
    private String histogramName = "";
    private long histogramValue;
    /**
     * Selection state of the bar, changed only through setChecked.
     */
    private boolean isChecked;
    /**
     * Raw time value, kept apart from timeStr; nothing here formats one from the other.
     */
    private long time;
    private String timeStr;
    private String durationStr;

    public HistogramData(String name, long value, boolean isChecked) {
        histogramName = name;
        histogramValue = value;
        this.isChecked = isChecked;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getHistogramName() {
        return histogramName;
    }

    public long getHistogramValue() {
        return histogramValue;
    }

    public long getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setHistogramName(String histogramName) {
        this.histogramName = histogramName;
    }

    public void setHistogramValue(long value) {
        histogramValue = value;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
    @Override
    public String toString() {
        return "HistogramData{" +
                "histogramName='" + histogramName + '\'' +
                ", histogramValue=" + histogramValue +
                ", isChecked=" + isChecked +
                ", time=" + time +
                ", timeStr='" + timeStr + '\'' +
                ", durationStr='" + durationStr + '\'' +
                '}';
    }
}
