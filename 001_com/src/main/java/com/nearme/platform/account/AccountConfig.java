/*
 * Holds the account setup values, which are filled in by the nested builder. Each builder setter
 * stores one value and returns the builder for chaining, and build copies all seven values into a
 * new AccountConfig. AccountConfig itself has getters but no setters, so a built config keeps its
 * values even if the builder is changed and built again.
 */
package com.nearme.platform.account;

import annotation.ResId;

import com.heytap.usercenter.accountsdk.AccountSDKConfig;
import com.heytap.usercenter.accountsdk.UCIInstantDispatcher;
import com.heytap.usercenter.accountsdk.UCIOapsDispatcher;
import com.heytap.usercenter.accountsdk.UCIStatisticsDispatcher;
import com.heytap.usercenter.accountsdk.imageload.IImageLoad;

/**
 * 账号相关配置
 */

public class AccountConfig {
    private String clientId  = null;
    /**
     * The release environment is the default when setEnv is never called; the other object fields
     * default to null and toastResId defaults to 0.
     */
    private AccountSDKConfig.ENV env = AccountSDKConfig.ENV.ENV_RELEASE;
    private IImageLoad imageLoad = null;
    private UCIOapsDispatcher oapsDispatcher = null;
    private UCIInstantDispatcher instantDispatcher = null;

    private UCIStatisticsDispatcher statisticsDispatcher = null;

    /**
     * Annotated as a resource id; 0 is the value when no id was set.
     */
    @ResId
    private int toastResId = 0;

  public static class AccountConfigBuilder{
    private String clientId  = null;
    private AccountSDKConfig.ENV env = AccountSDKConfig.ENV.ENV_RELEASE;
    private IImageLoad imageLoad = null;
    private UCIOapsDispatcher oapsDispatcher = null;
    private UCIInstantDispatcher instantDispatcher = null;

    private UCIStatisticsDispatcher statisticsDispatcher = null;

    @ResId
    private int toastResId = 0;

    /**
     * Each call returns a fresh instance, so one builder can produce several configs. The image
     * loader and dispatchers are assigned by reference, so the config and the builder point to the
     * same objects.
     */
    public AccountConfig build(){
      AccountConfig config = new AccountConfig();
      config.env = this.env;
      config.clientId = this.clientId;
      config.toastResId = this.toastResId;
      config.imageLoad = this.imageLoad;
      config.instantDispatcher = this.instantDispatcher;
      config.oapsDispatcher = this.oapsDispatcher;
      config.statisticsDispatcher = this.statisticsDispatcher;
      return config;
    }

    /**
     * Passing null here replaces the release default with null.
     */
    public AccountConfigBuilder setEnv(AccountSDKConfig.ENV env) {
      this.env = env;
      return this;
    }

    public AccountConfigBuilder setClientId(String clientId) {
      this.clientId = clientId;
      return this;
    }

    public AccountConfigBuilder setImageLoad(IImageLoad imageLoad) {
      this.imageLoad = imageLoad;
      return this;
    }

    public AccountConfigBuilder setInstantDispatcher(UCIInstantDispatcher instantDispatcher) {
      this.instantDispatcher = instantDispatcher;
      return this;
    }

    public AccountConfigBuilder setOapsDispatcher(UCIOapsDispatcher oapsDispatcher) {
      this.oapsDispatcher = oapsDispatcher;
      return this;
    }

    public AccountConfigBuilder setStatisticsDispatcher(UCIStatisticsDispatcher statisticsDispatcher) {
      this.statisticsDispatcher = statisticsDispatcher;
      return this;
    }

    public AccountConfigBuilder setToastResId(int toastResId) {
      this.toastResId = toastResId;
      return this;
    }
  }

  public AccountSDKConfig.ENV getEnv() {
    return env;
  }

  public String getClientId() {
    return clientId;
  }

  public IImageLoad getImageLoad() {
    return imageLoad;
  }

  public UCIInstantDispatcher getInstantDispatcher() {
    return instantDispatcher;
  }

  public UCIOapsDispatcher getOapsDispatcher() {
    return oapsDispatcher;
  }

  public UCIStatisticsDispatcher getStatisticsDispatcher() {
    return statisticsDispatcher;
  }

  public int getToastResId() {
    return toastResId;
  }
}
