/*
 * Represents one entry in AchievementPageDto's official list: an id, a name, an image, a receive
 * time and a win value, serialized by protostuff. The tags jump from 1 to 3 and from 3 to 5, so a
 * new field needs a number not used here. All numeric fields are primitives and read 0 until set.
 */
package com.heytap.global.community.dto.res.achievement;

import io.protostuff.Tag;

public class OfficialDto {
  @Tag(1)
  private long id;

  @Tag(3)
  private String officialName;

  @Tag(5)
  private String picUrl;

  @Tag(6)
  private long receiveTime;

  @Tag(7)
  private int win;

  public long getId() {
    return id;
  }

  public String getOfficialName() {
    return officialName;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public long getReceiveTime() {
    return receiveTime;
  }

  public int getWin() {
    return win;
  }

  public void setId(final long id) {
    this.id = id;
  }

  public void setOfficialName(final String officialName) {
    this.officialName = officialName;
  }

  public void setPicUrl(final String picUrl) {
    this.picUrl = picUrl;
  }

  public void setReceiveTime(final long receiveTime) {
    this.receiveTime = receiveTime;
  }

  public void setWin(final int win) {
    this.win = win;
  }

  @Override
  public String toString() {
    return "OfficialDto{" +
      "id=" + id +
      ", officialName='" + officialName + '\'' +
      ", picUrl='" + picUrl + '\'' +
      ", receiveTime=" + receiveTime +
      ", win=" + win +
      '}';
  }
}
