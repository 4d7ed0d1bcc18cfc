/*
 * Returns the outcome of an install report as a protostuff object. It repeats the app id, activity
 * id and encoded activity id fields seen in InstallDto, and adds a result code, message, optional
 * award and verification flag like those in AnswerResultDto. The classes share no code, so a field
 * change in one is not carried into the others.
 */
package com.heytap.cdo.card.domain.dto.video;

import io.protostuff.Tag;

public class InstallResultDto {

    @Tag(1)
    private long appId;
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
    /**
     * A new field needs an unused tag such as 8, because reusing a number would make peers read
     * the value as the wrong field.
     */
    @Tag(7)
    private String actIdEncode;

    public InstallResultDto() {
    }

    public long getActId() {
        return actId;
    }

    public String getActIdEncode() {
        return actIdEncode;
    }

    public long getAppId() {
        return appId;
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

    public boolean isShowVerify() {
        return showVerify;
    }

    public void setActId(long actId) {
        this.actId = actId;
    }

    public void setActIdEncode(String actIdEncode) {
        this.actIdEncode = actIdEncode;
    }

    public void setAppId(long appId) {
        this.appId = appId;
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

    public void setShowVerify(boolean showVerify) {
        this.showVerify = showVerify;
    }

    @Override
    public String toString() {
        return "InstallResultDto{" +
                "appId=" + appId +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", award=" + award +
                ", actId=" + actId +
                ", showVerify=" + showVerify +
                ", actIdEncode='" + actIdEncode + '\'' +
                '}';
    }
}
