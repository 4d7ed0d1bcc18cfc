/*
 * Carries the outcome of answering a question as a protostuff-serialized object: the question and
 * activity ids, a result code and message, an optional award and a verification flag. Each field's
 * @Tag number is its identity in the serialized form, so renumbering or reusing a tag breaks
 * exchange with peers built on the old numbering.
 */
package com.heytap.cdo.card.domain.dto.video;

import io.protostuff.Tag;

public class AnswerResultDto {

    @Tag(1)
    private long questionId;
    @Tag(2)
    private int code;
    @Tag(3)
    private String msg;
    @Tag(4)
    private AwardDto award;
    @Tag(5)
    private long actId;
    @Tag(6)
    private boolean showVerify;

    public AnswerResultDto() {
    }

    public long getActId() {
        return actId;
    }

    public AwardDto getAward() {
        return award;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getQuestionId() {
        return questionId;
    }

    public boolean isShowVerify() {
        return showVerify;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }

    public void setAward(AwardDto award) {
        this.award = award;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setShowVerify(boolean showVerify) {
        this.showVerify = showVerify;
    }

    @Override
    public String toString() {
        // Strings are quoted and nested objects are printed through their own toString, so an
        // absent message shows as msg='null' and an absent award as award=null.
        return "AnswerResultDto{" +
                "questionId=" + questionId +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", award=" + award +
                ", actId=" + actId +
                ", showVerify=" + showVerify +
                '}';
    }
}
