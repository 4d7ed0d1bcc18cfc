/*
 * Holds one bar of a histogram. The constructor sets its label, value and selection state. A time,
 * a time string and a duration string are filled in later through setters and stay null or 0 until
 * then. histogramName starts as an empty string, but the constructor always overwrites it,
 * possibly with null. toString lists every field.
 */
package com.oplus.games.mygames.entity;

public class HistogramData {

    /* 直方图名称。默认为""*/
    private String histogramName = "";

    /* 直方图值*/
    private long histogramValue;

    /* 直方图是否选中*/
    private boolean isChecked;

    /* 时间*/
    private long time;

    /* 时间字符串*/
    private String timeStr;

    /* 每个直方图对应的用时字符串。eg: "12min"*/
    private String durationStr;

    /**
     * optionName becomes histogramName and isSelected becomes isChecked; time, timeStr and
     * durationStr are left unset.
     */
    public HistogramData(String optionName, long histogramValue, boolean isSelected) {
        this.histogramName = optionName;
        this.histogramValue = histogramValue;
        this.isChecked = isSelected;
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

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setHistogramName(String histogramName) {
        this.histogramName = histogramName;
    }

    public void setHistogramValue(long histogramValue) {
        this.histogramValue = histogramValue;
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
