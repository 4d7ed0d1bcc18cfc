/*
 * Models one review of an app, keyed by package name, as a protostuff-serialized node in a reply
 * tree. rootId and parentId point to ancestor reviews, leafReview nests child ReviewDto objects,
 * and leafCount is kept as a separate number. Beyond author, content, score and praise data, it
 * carries the device model, play time with an availability flag, pictures, a share URL and
 * edit-tracking fields. H5ReviewDto extends this class, so its tags have to stay clear of every
 * number used here.
 */
package com.heytap.global.community.dto.res.comment;

import com.heytap.global.community.dto.res.UserDto;
import com.heytap.global.community.dto.res.universal.PraiseDto;

import io.protostuff.Tag;

import java.util.List;

public class ReviewDto {
  @Tag(1)
  private long rid;
  @Tag(2)
  private String pkgName;
  /**根评论id*/
  @Tag(3)
  private long rootId;

  /**父评论id*/
  @Tag(4)
  private long parentId;
  /**
   * The getter is isSelf() and the setter is setSelf(boolean), so bean tools see a property called
   * self. Protostuff serializes the field under tag 5 regardless of that naming.
   */
  @Tag(5)
  private boolean isSelf;
  @Tag(6)
  private UserDto user;

  @Tag(7)
  private String content;
  /**
   * leafReview holds ReviewDto objects, so toString walks every nested reply. leafCount is not
   * derived from this list's size anywhere in the class.
   */
  @Tag(8)
  private List<ReviewDto> leafReview;
  @Tag(9)
  private int leafCount;
  @Tag(10)
  private long createTime;
  @Tag(11)
  private int isCheck;
  @Tag(12)
  private PraiseDto praiseDto;
  @Tag(13)
  private int score;
  @Tag(14)
  private String modelName;
  /**楼中楼回复的用户*/
  @Tag(15)
  private UserDto replyToUser;

  /**
   * On its own, playTime reads 0 when unset and cannot tell that apart from a real value of 0. For
   * that reason playTimeAvailable, which starts false, is carried as a separate flag beside it.
   */
  @Tag(16)
  private int playTime;

  /**
   * Fields are declared out of tag order here (18 before 17, and 28 before 19). Protostuff matches
   * fields by tag number, not by declaration order, so what matters is that each number stays
   * unique and unchanged.
   */
  @Tag(18)
  private List<String> pics;

  @Tag(17)
  private boolean playTimeAvailable = false;

  /**分享url*/
  @Tag(28)
  private String shareUrl;

  /**评论编辑，修改次数*/
  @Tag(19)
  private int modifyNum;

  /**
   * modifyTime is a primitive long that reads 0 until set, and this class does not fix its unit.
   * modifyNum and modifyStatus are likewise plain ints with no check here.
   */
  @Tag(20)
  private long modifyTime;

  /**评论编辑状态*/
  @Tag(21)
  private int modifyStatus;

  public String getContent() {
    return content;
  }

  public long getCreateTime() {
    return createTime;
  }

  public int getIsCheck() {
    return isCheck;
  }

  public int getLeafCount() {
    return leafCount;
  }

  public List<ReviewDto> getLeafReview() {
    return leafReview;
  }

  public String getModelName() {
    return modelName;
  }

  public long getParentId() {
    return parentId;
  }

  public String getPkgName() {
    return pkgName;
  }

  public PraiseDto getPraiseDto() {
    return praiseDto;
  }

  public long getRid() {
    return rid;
  }

  public long getRootId() {
    return rootId;
  }

  public int getScore() {
    return score;
  }

  public UserDto getUser() {
    return user;
  }

  public boolean isSelf() {
    return isSelf;
  }

  public void setContent(final String content) {
    this.content = content;
  }

  public void setCreateTime(final long createTime) {
    this.createTime = createTime;
  }

  public void setIsCheck(final int isCheck) {
    this.isCheck = isCheck;
  }

  public void setLeafCount(final int leafCount) {
    this.leafCount = leafCount;
  }

  public void setLeafReview(final List<ReviewDto> leafReview) {
    this.leafReview = leafReview;
  }

  public void setModelName(final String modelName) {
    this.modelName = modelName;
  }

  public void setParentId(final long parentId) {
    this.parentId = parentId;
  }

  public void setPkgName(final String pkgName) {
    this.pkgName = pkgName;
  }

  public void setPraiseDto(final PraiseDto praiseDto) {
    this.praiseDto = praiseDto;
  }

  public void setRid(final long rid) {
    this.rid = rid;
  }

  public void setRootId(final long rootId) {
    this.rootId = rootId;
  }

  public void setScore(final int score) {
    this.score = score;
  }

  public void setSelf(final boolean isSelf) {
    this.isSelf = isSelf;
  }

  public void setUser(final UserDto user) {
    this.user = user;
  }

  public UserDto getReplyToUser() {
    return replyToUser;
  }

  public void setReplyToUser(final UserDto replyToUser) {
    this.replyToUser = replyToUser;
  }

  public int getPlayTime() {
    return playTime;
  }

  public void setPlayTime(final int playTime) {
    this.playTime = playTime;
  }

  public List<String> getPics() {
    return pics;
  }

  public void setPics(final List<String> pics) {
    this.pics = pics;
  }

  public boolean isPlayTimeAvailable() {
    return playTimeAvailable;
  }

  public void setPlayTimeAvailable(final boolean playTimeAvailable) {
    this.playTimeAvailable = playTimeAvailable;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public void setShareUrl(final String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public int getModifyNum() {
    return modifyNum;
  }

  public void setModifyNum(final int modifyNum) {
    this.modifyNum = modifyNum;
  }

  public long getModifyTime() {
    return modifyTime;
  }

  public void setModifyTime(final long modifyTime) {
    this.modifyTime = modifyTime;
  }

  public int getModifyStatus() {
    return modifyStatus;
  }

  public void setModifyStatus(final int modifyStatus) {
    this.modifyStatus = modifyStatus;
  }

  @Override
  public String toString() {
    return "ReviewDto{" +
      "rid=" + rid +
      ", pkgName='" + pkgName + '\'' +
      ", rootId=" + rootId +
      ", parentId=" + parentId +
      ", isSelf=" + isSelf +
      ", user=" + user +
      ", content='" + content + '\'' +
      ", leafReview=" + leafReview +
      ", leafCount=" + leafCount +
      ", createTime=" + createTime +
      ", isCheck=" + isCheck +
      ", praiseDto=" + praiseDto +
      ", score=" + score +
      ", modelName='" + modelName + '\'' +
      ", replyToUser=" + replyToUser +
      ", playTime=" + playTime +
      ", playTimeAvailable=" + playTimeAvailable +
      ", shareUrl='" + shareUrl + '\'' +
      ", modifyNum=" + modifyNum +
      ", modifyTime=" + modifyTime +
      ", modifyStatus=" + modifyStatus +
      '}';
  }
}
