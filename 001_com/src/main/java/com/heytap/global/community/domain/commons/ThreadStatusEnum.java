package com.heytap.global.community.domain.commons;

import com.heytap.global.community.domain.res.ThreadDetail;

public enum ThreadStatusEnum {
    NOT_CHECKED((byte)0),
    VALID((byte)1),
    NOT_EXIST((byte)2),
    ;
    private byte status;
    ThreadStatusEnum(byte stat) {
        this.status = stat;
    }

    /**
     * 判断帖子是否有效
     * @param detail
     * @return
     */
    public static boolean isThreadValid(ThreadDetail detail) {
        // Needs a non-null detail, a positive tid and a VALID status; a null detail gives false.
        return null != detail && detail.getTid() > 0L && detail.getStatus() == VALID.status;
    }

    /**
     * Judge whether the thread is valid, according to the user.
     * If the thread wasn't checked and is created by the target user, then this thread is valid
     * @param detail
     * @param userId
     * @return
     */
    public static boolean isThreadValidForUser(ThreadDetail detail, String userId) {
        // An unchecked thread is still shown to its own author, but only when status is
        // NOT_CHECKED and ischeck is 0. Each null check comes before the userId equals call so
        // that call cannot throw.
        if (isThreadValid(detail) ||
                (null != detail && detail.getStatus() == NOT_CHECKED.getStatus()
                        && detail.getIscheck() == 0
                        && null != userId
                        && null != detail.getUser()
                        && userId.equals(detail.getUser().getUserId()))) {
            return true;
        }
        return false;

    }

    public byte getStatus() {
        return status;
    }
}
