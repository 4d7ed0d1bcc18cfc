/*
 * Extends ReviewDto with string forms of the review, root and parent ids for the H5 client. These
 * are plain fields, set independently of the inherited long ids. Their tags start at 101 so they
 * do not collide with ReviewDto's tags, since protostuff serializes both sets from the same
 * object. toString puts the parent's full output first.
 */
package com.heytap.global.community.dto.res.comment;

import io.protostuff.Tag;

public class H5ReviewDto extends  ReviewDto {
  /**给H5端使用的字符串id*/
  @Tag(101)
  private String ridStr;
  /**给H5端使用的字符串id*/
  @Tag(102)
  private String rootIdStr;
  /**给H5端使用的字符串id*/
  @Tag(103)
  private String parentIdStr;


  public String getParentIdStr() {
    return parentIdStr;
  }

  public String getRidStr() {
    return ridStr;
  }

  public String getRootIdStr() {
    return rootIdStr;
  }

  public void setParentIdStr(final String parentIdStr) {
    this.parentIdStr = parentIdStr;
  }

  public void setRidStr(final String ridStr) {
    this.ridStr = ridStr;
  }

  public void setRootIdStr(final String rootIdStr) {
    this.rootIdStr = rootIdStr;
  }

  @Override
  public String toString() {
    return "H5ReviewDto{" +
      super.toString()+
      "ridStr='" + ridStr + '\'' +
      ", rootIdStr='" + rootIdStr + '\'' +
      ", parentIdStr='" + parentIdStr + '\'' +
      '}';
  }
}
