/*
 * Wraps a medal's per-level details and two flags, multipleLevel and display, for a response
 * serialized by protostuff. The detail list holds MedalDetailDto entries in the order the producer
 * supplies and is kept by reference. Both flags are primitive booleans, so they read false until
 * set.
 */
package com.heytap.global.community.dto.res.achievement;

import io.protostuff.Tag;

import java.util.List;

public class MedalGuideDto {
  @Tag(1)
  private boolean multipleLevel;

  @Tag(2)
  private boolean display;

  @Tag(3)
  private List<MedalDetailDto> detailDtoList;

  public List<MedalDetailDto> getDetailDtoList() {
    return detailDtoList;
  }

  public boolean isDisplay() {
    return display;
  }

  public boolean isMultipleLevel() {
    return multipleLevel;
  }

  public void setDetailDtoList(final List<MedalDetailDto> detailDtoList) {
    this.detailDtoList = detailDtoList;
  }

  public void setDisplay(final boolean display) {
    this.display = display;
  }

  public void setMultipleLevel(final boolean multipleLevel) {
    this.multipleLevel = multipleLevel;
  }

  @Override
  public String toString() {
    return "MedalGuideDto{" +
      "multipleLevel=" + multipleLevel +
      ", display=" + display +
      ", detailDtoList=" + detailDtoList +
      '}';
  }
}
