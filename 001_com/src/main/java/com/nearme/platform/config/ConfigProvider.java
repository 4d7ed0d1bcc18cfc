package com.nearme.platform.config;

import android.content.Context;

/**
 * Update the config data and provide the config data to the caller.
 * The following list provide brief introduction to the corresponding caller functions.
 *  1. requestConfig, is used to send request to the store server and update the config data.
 *  2. getConfig, can get the config value from the config table
 *  3. isSwitchEnabled, whether the switch with provided bit-index if enabled or not
 *  4. isFeatureEnabled, whether the feature with provided bit-index if available or not
 * <p>
 * <br/>定义对于config的获取接口
 */
public interface ConfigProvider {
    /**
     * Request the config from the store server.
     *
     * @param context the caller context
     * @param silentMode whether request by silent mode.  If true, it will not check
     *                   <code>pref.request.config.success.lastdate</code> date first,
     *                   and will not set <code>pref.request.config.success.lastdate</code>
     *                   after request success.
     */
	void requestConfig(Context context, boolean silentMode);
    
    /**
     * Get the config value with a specify key
     *
     * @param key the key of the config table
     * @return the config table value
     */
	String getConfig(String key);

    /**
     * Get the switchEnabled state of a specify bit
     *
     * @param key the bit position in the switch value, start from 1.
     * @param defVavle defalut value when error.
     * @return the switchEnabled state
     */
	boolean isSwitchEnabled(int key, boolean defVavle);

    /**
     * get the featureEnabled state of a specify bit
     *
     * @param key the bit position in the feature value, start from 1.
     * @param defVavle defalut value when error.
     * @return the featureEnabled state
     */
	boolean isFeatureEnabled(int key, boolean defVavle);
}
