package com.oplus.common.entity;

/**
 * One ranking entry; num is the position shown, score the result it was ranked by.
 */
public class H5RankUserDetail {
    /**
     * 序号
     */
    private int num;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 头像地址
     */
    private String avatar;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 成绩
     */
    private long score;

    /**
     * H5RankUserDetail构造函数
     * @param num 序号
     * @param userId 用户id
     * @param avatar 头像地址
     * @param userName 用户名
     * @param score 成绩
     */
    public H5RankUserDetail(int num, String userId, String avatar, String userName, long score) {
        // Fields are stored as given, with no null or range check on the strings or score.
        this.num = num;
        this.userId = userId;
        this.avatar = avatar;
        this.userName = userName;
        this.score = score;
    }

    /**
     * 获取头像地址
     * @return 头像地址
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取序号
     * @return 序号
     */
    public int getNum() {
        return num;
    }

    /**
     * 获取成绩
     * @return 成绩
     */
    public long getScore() {
        return score;
    }

    /**
     * 获取用户id
     * @return 用户id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 获取用户名
     * @return 用户名
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置头像地址
     * @param avatar 头像地址
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 设置序号
     * @param num 序号
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * 设置成绩
     * @param score 成绩
     */
    public void setScore(long score) {
        this.score = score;
    }

    /**
     * 设置用户id
     * @param userId 用户id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 设置用户名
     * @param userName 用户名
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Strings are wrapped in quotes so an empty value still shows as '' in logs.
     */
    @Override
    public String toString() {
        return "H5RankUserDetail{" +
                "num=" + num +
                ", userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userName='" + userName + '\'' +
                ", score=" + score +
                '}';
    }
}
