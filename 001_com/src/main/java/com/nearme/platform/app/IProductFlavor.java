package com.nearme.platform.app;

import com.nearme.module.app.FlavorConfig;

import annotations.Exported;

/**
 * 渠道配置接口,不同的渠道包需要配置该接口实现.
 */
@Exported
public interface IProductFlavor extends FlavorConfig {
    /**
     * 获取环境
     */
    int getApiEnv();

    /**
     * 获取渠道号.
     */
    int getChannel();

    /**
     * 获取渠道名称.
     */
    String getFlavor();

    /**
     * 应用id
     */
    int getAppId();

    /**
     *  应用code
     */
    int getAppCode();
}
