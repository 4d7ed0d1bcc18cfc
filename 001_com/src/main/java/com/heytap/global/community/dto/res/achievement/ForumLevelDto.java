/*
 * Describes one forum-level entry for a user tied to an app. It carries display images, the
 * numeric level, two user identifiers, the app name and package, and the latest thread's text and
 * tid, all serialized by protostuff under tags 1 to 9.
 */
package com.heytap.global.community.dto.res.achievement;

import io.protostuff.Tag;

public class ForumLevelDto {
  @Tag(1)
  private String icon;

  @Tag(2)
  private String avatar;

  /**
   * forumLevel is a primitive int, so an unset level reads as 0. By contrast, tid is a boxed Long
   * and stays null until set, so callers unboxing it must handle null.
   */
  @Tag(3)
  private int forumLevel;

  /**
   * uid and userId are two separate string fields. Neither is derived from the other here, so each
   * has to be set on its own.
   */
  @Tag(4)
  private String uid;

  @Tag(5)
  private String userId;

  @Tag(6)
  private String appName;

  @Tag(7)
  private String pkgName;

  @Tag(8)
  private String latestThreadContent;

  @Tag(9)
  private Long tid;

  public String getAppName() {
    return appName;
  }

  public String getAvatar() {
    return avatar;
  }

  public int getForumLevel() {
    return forumLevel;
  }

  public String getIcon() {
    return icon;
  }

  public String getLatestThreadContent() {
    return latestThreadContent;
  }

  public String getPkgName() {
    return pkgName;
  }

  public Long getTid() {
    return tid;
  }

  public String getUid() {
    return uid;
  }

  public String getUserId() {
    return userId;
  }

  public void setAppName(final String appName) {
    this.appName = appName;
  }

  public void setAvatar(final String avatar) {
    this.avatar = avatar;
  }

  public void setForumLevel(final int forumLevel) {
    this.forumLevel = forumLevel;
  }

  public void setIcon(final String icon) {
    this.icon = icon;
  }

  public void setLatestThreadContent(final String latestThreadContent) {
    this.latestThreadContent = latestThreadContent;
  }

  public void setPkgName(final String pkgName) {
    this.pkgName = pkgName;
  }

  public void setTid(final Long tid) {
    this.tid = tid;
  }

  public void setUid(final String uid) {
    this.uid = uid;
  }

  public void setUserId(final String userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    return "ForumLevelDto{" +
      "icon='" + icon + '\'' +
      ", avatar='" + avatar + '\'' +
      ", forumLevel=" + forumLevel +
      ", uid='" + uid + '\'' +
      ", userId='" + userId + '\'' +
      ", appName='" + appName + '\'' +
      ", pkgName='" + pkgName + '\'' +
      ", latestThreadContent='" + latestThreadContent + '\'' +
      ", tid=" + tid +
      '}';
  }
}
