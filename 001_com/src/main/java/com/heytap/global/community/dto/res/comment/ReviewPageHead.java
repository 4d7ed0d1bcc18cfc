/*
 * A PageHead holding a single map from integer tag id to tag name, serialized by protostuff under
 * tag 1. The map is stored and returned by reference, and it stays null until set.
 */
package com.heytap.global.community.dto.res.comment;

import com.heytap.global.community.dto.res.PageHead;

import io.protostuff.Tag;

import java.util.Map;

public class ReviewPageHead implements PageHead {
  @Tag(1)
  private Map<Integer, String> tagIdMapName;

  public Map<Integer, String> getTagIdMapName() {
    return tagIdMapName;
  }

  public void setTagIdMapName(final Map<Integer, String> tagIdMapName) {
    this.tagIdMapName = tagIdMapName;
  }

  @Override
  public String toString() {
    return "ReviewHeadDto{" +
      "tagIdMapName=" + tagIdMapName +
      '}';
  }
}
