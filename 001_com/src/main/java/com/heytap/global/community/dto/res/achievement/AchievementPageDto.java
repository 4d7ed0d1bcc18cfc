/*
 * Groups the three lists an achievement page shows (official titles, medals and forum levels) into
 * one bean that protostuff serializes under tags 1 to 3. Each setter stores the caller's list by
 * reference without copying, so later changes to that list show through. Any list left unset stays
 * null, and toString prints it as "null".
 */
package com.heytap.global.community.dto.res.achievement;

import io.protostuff.Tag;

import java.util.List;

public class AchievementPageDto {
  @Tag(1)
  private List<OfficialDto> officialDtos;

  @Tag(2)
  private List<MedalDto> medalDtos;

  @Tag(3)
  private List<ForumLevelDto> forumLevelDtos;

  public List<ForumLevelDto> getForumLevelDtos() {
    return forumLevelDtos;
  }

  public List<MedalDto> getMedalDtos() {
    return medalDtos;
  }

  public List<OfficialDto> getOfficialDtos() {
    return officialDtos;
  }

  public void setForumLevelDtos(final List<ForumLevelDto> forumLevelDtos) {
    this.forumLevelDtos = forumLevelDtos;
  }

  public void setMedalDtos(final List<MedalDto> medalDtos) {
    this.medalDtos = medalDtos;
  }

  public void setOfficialDtos(final List<OfficialDto> officialDtos) {
    this.officialDtos = officialDtos;
  }

  @Override
  public String toString() {
    return "AchievementPageDto{" +
      "officialDtos=" + officialDtos +
      ", medalDtos=" + medalDtos +
      ", forumLevelDtos=" + forumLevelDtos +
      '}';
  }
}
