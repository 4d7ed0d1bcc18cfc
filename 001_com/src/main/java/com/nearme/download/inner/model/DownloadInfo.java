/*
 * Mutable record of one download task: source and patch URLs, id, package name, MIME and resource
 * type, sizes, checksums, progress, status, storage location, and the network, screen and power
 * conditions it waits for. It has only plain getters and setters, with no validation or
 * synchronization. DownloadStatus and ResourceType supply the enum fields, and the condition flags
 * take their default from IDownloadConfig. The copy constructor carries over only part of the
 * state.
 */
package com.nearme.download.inner.model;

import com.nearme.download.IDownloadConfig;

import java.util.List;

/**
 * The three condition flags below start at CONDITION_FLAG_DEFAULT, 0, with no bit set. The
 * IDownloadConfig constants are distinct bits, e.g. DATA 0b10 and WIFI 0b1000, so one flag can
 * hold both as 0b1010.
 */
public class DownloadInfo implements Cloneable {
    //配置List的匹配标记
    /**
     * 网络状态标记
     */
    private int mNetworkConditionFlag = IDownloadConfig.CONDITION_FLAG_DEFAULT;
    /**
     * 屏幕状态标记
     */
    private int mScreenConditionFlag = IDownloadConfig.CONDITION_FLAG_DEFAULT;
    /**
     * 充电状态标记及电量
     */
    private int mPEOrICConditionFlag = IDownloadConfig.CONDITION_FLAG_DEFAULT;

    /**
     * Leaves every field at its declared default: status UNINSTALL, size 0, percent 0, check code
     * "" and condition flags 0. All other fields are null, zero or false.
     */
    public DownloadInfo() {

    }

    public DownloadInfo(DownloadInfo copy) {
        // Copies sixteen fields through the getters. The three condition flags, current length,
        // file name, version code, speed records and session id are not copied and stay at their
        // defaults. Passing null throws NullPointerException at the first getter call.
        this.mStatus = copy.getDownloadStatus();
        this.mSaveDir = copy.getSaveDir();
        this.mPreCheckCode = copy.getPreCheckCode();
        this.mMd5 = copy.getCheckCode();
        this.mDeltaUpdate = copy.isDeltaUpdate();
        this.mSize = copy.getLength();
        this.mDownloadUrl = copy.getDownloadUrl();
        this.mId = copy.getId();
        this.mPercent = copy.getPercent();
        this.mSpeed = copy.getSpeed();
        this.mPatchSize = copy.getPatchSize();
        this.mPatchUrl = copy.getPatchUrl();
        this.mPatchMD5 = copy.getPatchMD5();
        this.mMimeType = copy.getMimeType();
        this.mResourceType = copy.getResourceType();
        this.mPkgName = copy.getPkgName();
    }

    /**
     * 下载url地址
     */
    private String mDownloadUrl;
    /**
     * 资源类型
     */
    private ResourceType mResourceType;
    /**
     * 资源id
     */
    private String mId;
    /**
     * 当前文件大小
     */
    private long mCurrentLength;
    /**
     * 总文件大小
     */
    private long mSize = 0;

    /**
     * 文件MIME类型
     */
    private String mMimeType;
    /**
     * 下载保存位置
     */
    private String mSaveDir;

    /**
     * 存储名称
     */
    private String fileName;


    /**
     * 版本号
     */
    private int mVersionCode;

    /**
     * 下载状态
     */
    private DownloadStatus mStatus = DownloadStatus.UNINSTALL;

    /**
     * 是否增量更新
     */
    private boolean mDeltaUpdate = false;

    /**
     * 增量更新的文件大小
     */
    private long mPatchSize;

    /**
     * 增量下载的url
     */
    private String mPatchUrl;

    /**
     * md5 校验码
     */
    private String mMd5 = "";


    /**
     * patch md5 校验码
     */
    private String mPatchMD5;

    /**
     * 下载过程中的md5校验码
     */
    private String mPreCheckCode;

    /**
     * 当前下载的百分比
     */
    private float mPercent = 0;

    /**
     * 当前下载的速度
     */
    private long mSpeed;

    /**
     * 各个url下载速度的情况
     */
    private List<DownloadSpeedRecord> downloadSpeedRecords;


    /**
     * 包名
     */
    private String mPkgName;

    /**
     * 业务方自己生成的区分ID
     */
    private String mSessionId;

    //getter

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public long getLength() {
        // Returns the total size field mSize, not the bytes received so far, which
        // getCurrentLength returns.
        return mSize;
    }

    public String getSaveDir() {
        return mSaveDir;
    }

    public String getCheckCode() {
        // The check code is the MD5 field, which is "" until set, unlike the other string fields,
        // which start as null.
        return mMd5;
    }

    public boolean isDeltaUpdate() {
        return mDeltaUpdate;
    }

    public String getId() {
        return mId;
    }

    public ResourceType getResourceType() {
        return mResourceType;
    }

    public DownloadStatus getDownloadStatus() {
        // A new task reports UNINSTALL until a status is set.
        return mStatus;
    }

    public float getPercent() {
        return mPercent;
    }

    public long getSpeed() {
        return mSpeed;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public long getCurrentLength() {
        return mCurrentLength;
    }

    public String getPreCheckCode() {
        return mPreCheckCode;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public long getPatchSize() {
        return mPatchSize;
    }

    public String getPatchMD5() {
        return mPatchMD5;
    }

    public int getPEOrICConditionFlag() {
        return mPEOrICConditionFlag;
    }

    public String getPatchUrl() {
        return mPatchUrl;
    }

    public int getNetworkConditionFlag() {
        return mNetworkConditionFlag;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public List<DownloadSpeedRecord> getDownloadSpeedRecords() {
        // Returns the stored list itself, so changes the caller makes to it show up in this
        // object.
        return downloadSpeedRecords;
    }

    public String getFileName() {
        return fileName;
    }


    //setter

    public void setVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public void setResourceType(ResourceType type) {
        this.mResourceType = type;
    }

    public void setLength(long length) {
        // Sets the total size that getLength returns; current progress is kept separately through
        // setCurrentLength.
        this.mSize = length;
    }

    public void setSaveDir(String dir) {
        this.mSaveDir = dir;
    }

    public int getScreeConditionFlag() {
        // Returns mScreenConditionFlag, the value setScreenConditionFlag writes; it is 0 until
        // set.
        return mScreenConditionFlag;
    }

    public void setCheckCode(String md5) {
        this.mMd5 = md5;
    }

    public void setDeltaUpdate(boolean deltaUpdate) {
        this.mDeltaUpdate = deltaUpdate;
    }

    public void setDownloadSpeedRecords(List<DownloadSpeedRecord> downloadSpeedRecords) {
        // Stores the caller's list reference without copying it.
        this.downloadSpeedRecords = downloadSpeedRecords;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setDownloadStatus(DownloadStatus status) {
        // No transition rule is enforced here; any status may replace any other.
        this.mStatus = status;
    }

    public void setPercent(float percent) {
        // The percent is stored as given, with no clamping to any range.
        this.mPercent = percent;
    }

    public void setSpeed(long speed) {
        this.mSpeed = speed;
    }

    public void setPkgName(String name) {
        this.mPkgName = name;
    }

    public void setCurrentLength(long currentLength) {
        this.mCurrentLength = currentLength;
    }

    public void setPreCheckCode(String preCheckCode) {
        this.mPreCheckCode = preCheckCode;
    }

    public void setMimeType(String mimeType) {
        this.mMimeType = mimeType;
    }

    public void setPatchSize(long patchSize) {
        this.mPatchSize = patchSize;
    }

    public void setPatchMD5(String patchMD5) {
        this.mPatchMD5 = patchMD5;
    }

    public void setScreenConditionFlag(int conditionFlag) {
        this.mScreenConditionFlag = conditionFlag;
    }

    public void setPEOrICConditionFlag(int conditionFlag) {
        this.mPEOrICConditionFlag = conditionFlag;
    }

    public void setPatchUrl(String patchUrl) {
        this.mPatchUrl = patchUrl;
    }

    public void setNetworkConditionFlag(int mNetworkConditionFlag) {
        // Takes a combination of the IDownloadConfig network bits; nothing rejects other values.
        this.mNetworkConditionFlag = mNetworkConditionFlag;
    }

    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    // 下载速度记录
    public static class DownloadSpeedRecord {
        private String cdnurl;
        private String ip;
        private float speedInKB;

        public DownloadSpeedRecord(String cdnurl, String ip, float speed) {
            // Values are stored as passed; the speed argument is kept as speedInKB without any
            // conversion.
            this.cdnurl = cdnurl;
            this.ip = ip;
            this.speedInKB = speed;
        }

        public String getCdnurl() {
            return cdnurl;
        }

        public String getIp() {
            return ip;
        }

        public float getSpeedInKB() {
            return speedInKB;
        }
    }
}
