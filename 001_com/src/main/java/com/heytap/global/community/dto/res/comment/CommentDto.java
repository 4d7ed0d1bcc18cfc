/*
 * Models one comment on a thread as a protostuff-serialized node in a comment tree. rootId names
 * the top comment, parentId the comment being replied to, and subComment nests CommentDto
 * children. subCount is carried next to that list rather than computed from it. The static isRoot
 * check depends on rootId being 0 for top comments. Reply target, pictures, praise data and a
 * share URL travel alongside the author, content and vote fields.
 */
package com.heytap.global.community.dto.res.comment;

import com.heytap.global.community.dto.res.UserDto;
import com.heytap.global.community.dto.res.universal.PraiseDto;

import io.protostuff.Tag;

import java.util.List;

public class CommentDto {
    @Tag(1)
    private long id;
    @Tag(2)
    private long tid;
    /**根评论id，为0时本身是根评论*/
    @Tag(3)
    private long rootId;
    /**父评论id*/
    @Tag(4)
    private long parentId;
    /**
     * The field is named isSelf, but its accessors are isSelf() and setSelf(boolean). Under
     * JavaBeans naming, bean tools therefore see a property called self, while protostuff
     * serializes the field itself under tag 5.
     */
    @Tag(5)
    private boolean isSelf;
    @Tag(6)
    private UserDto user;

    @Tag(7)
    private String content;
    /**
     * subComment has the same type as the enclosing class, so toString recurses through every
     * nested comment. subCount is never updated from this list's size here.
     */
    @Tag(8)
    private List<CommentDto> subComment;
    @Tag(9)
    private int subCount;
    @Tag(10)
    private long createTime;
    @Tag(11)
    private int isCheck;
    @Tag(12)
    private int ups;
    @Tag(13)
    private boolean uped;
    //评论排序类型
    @Tag(14)
    private int sortType;
    @Tag(15)
    private PraiseDto praiseDto;

  /**楼中楼回复的用户id*/
  @Tag(16)
  private String replyUserId;
  /**
   * The setter takes a parameter named pictures and stores that list by reference, without
   * copying.
   */
  @Tag(17)
  private List<String> pics;

  /**分享url*/
  @Tag(28)
  private String shareUrl;

  /**
     * 是否是根评论
     */
    public static boolean isRoot(CommentDto comment){
        // Returns false for a null comment instead of throwing. Otherwise it returns true only
        // when rootId is 0: for example, rootId 0 gives true and rootId 42 gives false. Because
        // rootId is a primitive long, a comment whose rootId was never set also counts as a root.
        return comment != null && comment.getRootId() == 0;
    }
    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public long getParentId() {
        return parentId;
    }

    public long getRootId() {
        return rootId;
    }

    public List<CommentDto> getSubComment() {
        return subComment;
    }

    public int getSubCount() {
        return subCount;
    }

    public long getTid() {
        return tid;
    }

    public int getUps() {
        return ups;
    }

    public UserDto getUser() {
        return user;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isUped() {
        return uped;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setIsCheck(final int isCheck) {
        this.isCheck = isCheck;
    }

    public void setParentId(final long parentId) {
        this.parentId = parentId;
    }

    public void setRootId(final long rootId) {
        this.rootId = rootId;
    }

    public void setSelf(final boolean self) {
        isSelf = self;
    }

    public void setSubComment(final List<CommentDto> subComment) {
        this.subComment = subComment;
    }

    public void setSubCount(final int subCount) {
        this.subCount = subCount;
    }

    public void setTid(final long tid) {
        this.tid = tid;
    }

    public void setUped(final boolean uped) {
        this.uped = uped;
    }

    public void setUps(final int ups) {
        this.ups = ups;
    }

    public void setUser(final UserDto user) {
        this.user = user;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(final String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(final int sortType) {
        this.sortType = sortType;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(final List<String> pictures) {
        this.pics = pictures;
    }

  public String getShareUrl() {
    return shareUrl;
  }

  public void setShareUrl(final String shareUrl) {
    this.shareUrl = shareUrl;
  }

  @Override
    public String toString() {
        return "CommentDto{" +
          "id=" + id +
          ", tid=" + tid +
          ", rootId=" + rootId +
          ", parentId=" + parentId +
          ", isSelf=" + isSelf +
          ", user=" + user +
          ", content='" + content + '\'' +
          ", subComment=" + subComment +
          ", subCount=" + subCount +
          ", createTime=" + createTime +
          ", isCheck=" + isCheck +
          ", ups=" + ups +
          ", uped=" + uped +
          ", sortType=" + sortType +
          ", praiseDto=" + praiseDto +
          ", replyUserId='" + replyUserId + '\'' +
          ", pics=" + pics +
          ", shareUrl='" + shareUrl + '\'' +
          '}';
    }
}
