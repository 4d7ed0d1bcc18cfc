/*
 * A PageHead that carries a single root comment, serialized by protostuff under tag 1. The
 * no-argument constructor leaves rootComment null, while the one-argument constructor stores the
 * given comment by reference.
 */
package com.heytap.global.community.dto.res.comment;

import com.heytap.global.community.dto.res.PageHead;

import io.protostuff.Tag;

public class CommentJumpPageHead implements PageHead {

  @Tag(1)
  private CommentDto rootComment;

  public CommentDto getRootComment() {
    return rootComment;
  }

  public void setRootComment(CommentDto rootComment) {
    this.rootComment = rootComment;
  }

  public CommentJumpPageHead(CommentDto rootComment) {
    this.rootComment = rootComment;
  }

  public CommentJumpPageHead() {
  }

  @Override
  public String toString() {
    return "CommentJumpPageHead{" +
            "rootComment=" + rootComment +
            '}';
  }
}
