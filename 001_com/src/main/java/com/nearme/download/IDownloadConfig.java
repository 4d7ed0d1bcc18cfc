package com.nearme.download;

import com.nearme.network.download.execute.IHttpStack;

/**
 * Download policy for the module. Each group of condition flags is a separate bit set, so values
 * from one group may be OR-ed together, for example DATA | WIFI = 0b1010 = 10.
 */
public interface IDownloadConfig {
    //网络状态
    int NETWORK_CONDITION_FLAG_DISCONNECTED = 0b00000001; //无网络
    int NETWORK_CONDITION_FLAG_DATA = 0b00000010; //数据流量
    int NETWORK_CONDITION_FLAG_METERED_WIFI = 0b00000100; //计费收费的wifi
    int NETWORK_CONDITION_FLAG_WIFI = 0b00001000; //wifi

    //屏幕状态
    int SCREEN_CONDITION_FLAG_OFF = 0b00000001; //屏幕灭屏
    int SCREEN_CONDITION_FLAG_ON = 0b00000010; //屏幕点亮

    //是否在充电或电量充足
    int POWER_CONDITION_FLAG_POWER_NOT_ENOUGH = 0b00000001; //电量不足
    int POWER_CONDITION_FLAG_POWER_ENOUGH = 0b00000010; //电量充足
    int POWER_CONDITION_FLAG_IN_CHARGE = 0b00000100; //充电中


    /**
     * Zero sets no bit in any group; a DownloadInfo starts with this value for all three of its
     * condition flags.
     */
    int CONDITION_FLAG_DEFAULT = 0; //默认条件

    /**
     * 是否允许自动下载
     *
     * @return
     */
    boolean isAllowDownloadAuto();

    /**
     * 是否检测电池的电量
     *
     * @return
     */
    boolean watchBatteryCondition();

    /**
     * 是否检测灭屏状态
     *
     * @return
     */
    boolean watchScreenOffCondition();

    /**
     * 获取文件下载存储目录
     *
     * @return
     */
    String getDownloadDir();

    /**
     * 下载完毕，自动安装成功后，是否删除本地apk文件
     *
     * @return
     */
    boolean autoDeleteWhenInstallSuccess();

    /**
     * 取消时，是否删除文件
     *
     * @return
     */
    boolean isDeleteFileWhenCancel();

    /**
     * 同时下载任务的最大数量
     *
     * @return
     */
    int getMaxDownloadCount();

    /**
     * 下载网络条件
     *
     * @return
     */
    int getNetworkConditionFlag();

    /**
     * Screen flags are built from SCREEN_CONDITION_FLAG_*.
     */
    int getScreenConditionFlag();

    /**
     * Power or charging flags are built from POWER_CONDITION_FLAG_*; several may be set at once.
     */
    int getPEOrICConditionFlag();

    /**
     * 下载进度回调的时间间隔
     *
     * @return
     */
    int getNotifyInterval();

    /**
     * 下载进度回调的间隔值
     *
     * @return
     */
    float getNotifyRatio();

    /**
     * 下载进度回调的大小间隔
     *
     * @return
     */
    float getNotifyIntervalSize();

    /**
     * 下载使用的网络请求方案
     *
     * @return
     */
    IHttpStack getDownloadStack();

    /**
     * 自动安装的模式
     *
     * @return
     */
    int getInstallPositon();

    /**
     * 获取下载的高级配置项
     *
     * @return
     */
    TechParams getTechParams();
}
