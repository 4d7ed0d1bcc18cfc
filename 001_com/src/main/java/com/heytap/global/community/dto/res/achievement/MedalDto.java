/*
 * Summarizes one medal for list display (id, name, level, image, win value and a multiple-level
 * flag) as a protostuff-serialized bean. It is the element type of AchievementPageDto's medal
 * list. Tag numbers belong to each class separately, so the gaps at 2 and 6, and the way they
 * differ from MedalDetailDto's numbering, do not conflict.
 */
package com.heytap.global.community.dto.res.achievement;

import io.protostuff.Tag;

public class MedalDto {
  @Tag(1)
  private long id;

  @Tag(3)
  private String medalName;

  @Tag(4)
  private int  medalLevel;

  @Tag(5)
  private String picUrl;

  @Tag(7)
  private int win;

  /**
   * As a primitive boolean, multipleLevel reads false until it is set.
   */
  @Tag(8)
  private boolean multipleLevel;


  public long getId() {
    return id;
  }

  public int getMedalLevel() {
    return medalLevel;
  }

  public String getMedalName() {
    return medalName;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public int getWin() {
    return win;
  }

  public boolean isMultipleLevel() {
    return multipleLevel;
  }

  public void setId(final long id) {
    this.id = id;
  }

  public void setMedalLevel(final int medalLevel) {
    this.medalLevel = medalLevel;
  }

  public void setMedalName(final String medalName) {
    this.medalName = medalName;
  }

  public void setMultipleLevel(final boolean multipleLevel) {
    this.multipleLevel = multipleLevel;
  }

  public void setPicUrl(final String picUrl) {
    this.picUrl = picUrl;
  }

  public void setWin(final int win) {
    this.win = win;
  }

  @Override
  public String toString() {
    return "MedalDto{" +
      "id=" + id +
      ", medalName='" + medalName + '\'' +
      ", medalLevel=" + medalLevel +
      ", picUrl='" + picUrl + '\'' +
      ", win=" + win +
      '}';
  }
}
