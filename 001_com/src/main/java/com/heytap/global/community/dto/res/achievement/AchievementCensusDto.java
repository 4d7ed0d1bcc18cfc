/*
 * Holds a user's achievement totals (awards, articles, games and posts) plus two image URLs in a
 * plain bean that protostuff serializes. Each field's @Tag number is its identity on the wire. The
 * counts are boxed Integers, so a count that was never set stays null rather than reading as zero.
 */
package com.heytap.global.community.dto.res.achievement;

import io.protostuff.Tag;

/**
 * Tags 1 to 6 identify the fields in serialized data, so renumbering or reusing one stops old data
 * from reading back into the right field.
 */
public class AchievementCensusDto {

  //奖项数
  @Tag(1)
  private Integer awards;

  @Tag(2)
  private String officialImageUrl;

  @Tag(3)
  private String medalImageUrl;

  //文章数
  @Tag(4)
  private Integer articalNum;

  //游戏数
  @Tag(5)
  private Integer gameNum;

  //帖子数
  @Tag(6)
  private Integer postNum;

  public Integer getArticalNum() {
    return articalNum;
  }

  public Integer getAwards() {
    return awards;
  }

  public Integer getGameNum() {
    return gameNum;
  }

  public String getMedalImageUrl() {
    return medalImageUrl;
  }

  public String getOfficialImageUrl() {
    return officialImageUrl;
  }

  public Integer getPostNum() {
    return postNum;
  }

  public void setArticalNum(final Integer articalNum) {
    this.articalNum = articalNum;
  }

  public void setAwards(final Integer awards) {
    this.awards = awards;
  }

  public void setGameNum(final Integer gameNum) {
    this.gameNum = gameNum;
  }

  public void setMedalImageUrl(final String medalImageUrl) {
    this.medalImageUrl = medalImageUrl;
  }

  public void setOfficialImageUrl(final String officialImageUrl) {
    this.officialImageUrl = officialImageUrl;
  }

  public void setPostNum(final Integer postNum) {
    this.postNum = postNum;
  }
}
