/*
 * A PageHead that pairs a root review with a DetailBaseDTO under protostuff tags 1 and 2. The
 * two-argument constructor stores both by reference. The no-argument constructor leaves both null,
 * to be filled by the setters or by deserialization.
 */
package com.heytap.global.community.dto.res.comment;

import com.heytap.global.community.dto.res.PageHead;
import com.heytap.global.community.dto.res.detail.DetailBaseDTO;

import io.protostuff.Tag;

public class ReviewJumpPageHead implements PageHead {

  @Tag(1)
  private ReviewDto root;

  @Tag(2)
  private DetailBaseDTO detailBaseDTO;

  public DetailBaseDTO getDetailBaseDTO() {
    return detailBaseDTO;
  }

  public ReviewDto getRoot() {
    return root;
  }

  public void setDetailBaseDTO(final DetailBaseDTO detailBaseDTO) {
    this.detailBaseDTO = detailBaseDTO;
  }

  public void setRoot(final ReviewDto root) {
    this.root = root;
  }

  public ReviewJumpPageHead() {
  }

  public ReviewJumpPageHead(final ReviewDto root, final DetailBaseDTO detailBaseDTO) {
    this.root = root;
    this.detailBaseDTO = detailBaseDTO;
  }


  @Override
  public String toString() {
    return "ReviewJumpPageHead{" +
      "root=" + root +
      ", detailBaseDTO=" + detailBaseDTO +
      '}';
  }
}
