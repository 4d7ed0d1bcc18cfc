/*
 * Bean describing one reply change to be sent. It carries thread and reply ids, the author's
 * identity and client details, the content and title, and a modifyType code. There is no logic:
 * each field has a plain getter and setter, and no value is checked. The primitive id and time
 * fields read 0 when unset, so 0, not null, marks an absent value. The modifyType codes 1 and 2
 * match ModifyTypeEnum's ADD and DELETE; UN_AUTH's 3 is not listed in the field note.
 */
package com.heytap.global.community.domain.req;

public class MsgSendModel {
    /**
     * Held as a String even though its note lists numeric codes, so a value such as "1" must be
     * compared as text.
     */
    private String channel;  //1：主广播栏；2：欧皇；3：官方区；0：无
    private long cid;    // 回复层id
    private String content;
    private long createTime;
    private int from;  //1:app 3：手机h5 5: pc
    private String imei;
    /**
     * A primitive int that defaults to 0 when never set.
     */
    private int isCheck;
    private int modifyType; //1添加 2删除
    private String openId;

    /**
     * parentId and rootId both default to 0. By the notes, a nonzero parentId is expected to come
     * with a rootId, but no code here enforces the pair.
     */
    private long parentId;  //回复m_id= cid
    private String region;
    /**
     * By the note, an empty value means a reply to the main post; a null value passes through
     * unchanged and is not treated the same as empty here.
     */
    private String replyer; // 被回复者id ,one-level, 为空时是回复主楼
    private long rootId;  //当parent_id 有值此值必有，f_id
    private long tid;
    private String title;  //标题
    private String userId;
    private String userIp;  //用户IP
    private String userNickName;

    public String getChannel() {
        return channel;
    }

    public long getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFrom() {
        return from;
    }

    public String getImei() {
        return imei;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getModifyType() {
        return modifyType;
    }

    public String getOpenId() {
        return openId;
    }

    public long getParentId() {
        return parentId;
    }

    public String getRegion() {
        return region;
    }

    public String getReplyer() {
        return replyer;
    }

    public long getRootId() {
        return rootId;
    }

    public long getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIp() {
        return userIp;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setReplyer(String replyer) {
        this.replyer = replyer;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
