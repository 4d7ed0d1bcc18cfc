/*
 * Holds the full detail of one medal for display: name, description, level, progress counters,
 * image, a win value, a percentage and a receive time, serialized by protostuff. It is the element
 * type of the detail list in MedalGuideDto. The tag numbers leave gaps at 10 and 12 to 14, so a
 * new field must take a number not already used in this class.
 */
package com.heytap.global.community.dto.res.achievement;

import io.protostuff.Tag;

public class MedalDetailDto {
  @Tag(1)
  private long id;

  @Tag(2)
  private String medalName;

  @Tag(3)
  private String medalDesc;

  @Tag(4)
  private int  medalLevel;

  /**
   * The class does not compute progressPercentage from currentProgress and nextProgress. It holds
   * whatever the producer sets, so progress of 30 toward 60 shows as 50 only if the caller stores
   * 50.
   */
  @Tag(5)
  private int currentProgress;

  @Tag(6)
  private int nextProgress;

  @Tag(7)
  private int maxLevel;

  @Tag(8)
  private String picUrl;

  /**
   * win is an int rather than a boolean, and this class checks no range on it. Its meaning rests
   * entirely on the values producers put in.
   */
  @Tag(9)
  private int win;

  @Tag(11)
  private int progressPercentage;

  /**
   * receiveTime is a primitive long, so it reads 0 until set. This class does not fix its unit.
   */
  @Tag(15)
  private long receiveTime;

  public int getCurrentProgress() {
    return currentProgress;
  }

  public long getId() {
    return id;
  }

  public int getMaxLevel() {
    return maxLevel;
  }

  public String getMedalDesc() {
    return medalDesc;
  }

  public int getMedalLevel() {
    return medalLevel;
  }

  public String getMedalName() {
    return medalName;
  }

  public int getNextProgress() {
    return nextProgress;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public int getProgressPercentage() {
    return progressPercentage;
  }

  public long getReceiveTime() {
    return receiveTime;
  }

  public int getWin() {
    return win;
  }

  public void setCurrentProgress(final int currentProgress) {
    this.currentProgress = currentProgress;
  }

  public void setId(final long id) {
    this.id = id;
  }

  public void setMaxLevel(final int maxLevel) {
    this.maxLevel = maxLevel;
  }

  public void setMedalDesc(final String medalDesc) {
    this.medalDesc = medalDesc;
  }

  public void setMedalLevel(final int medalLevel) {
    this.medalLevel = medalLevel;
  }

  public void setMedalName(final String medalName) {
    this.medalName = medalName;
  }

  public void setNextProgress(final int nextProgress) {
    this.nextProgress = nextProgress;
  }

  public void setPicUrl(final String picUrl) {
    this.picUrl = picUrl;
  }

  public void setProgressPercentage(final int progressPercentage) {
    this.progressPercentage = progressPercentage;
  }

  public void setReceiveTime(final long receiveTime) {
    this.receiveTime = receiveTime;
  }

  public void setWin(final int win) {
    this.win = win;
  }

  @Override
  public String toString() {
    return "MedalDto{" +
      "id=" + id +
      ", medalName='" + medalName + '\'' +
      ", medalDesc='" + medalDesc + '\'' +
      ", medalLevel=" + medalLevel +
      ", currentProgress=" + currentProgress +
      ", nextProgress=" + nextProgress +
      ", maxLevel=" + maxLevel +
      ", picUrl='" + picUrl + '\'' +
      ", win=" + win +
      ", progressPercentage=" + progressPercentage +
      '}';
  }
}
