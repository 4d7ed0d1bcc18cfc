/*
 * Keeps the latest key-value config map received from the server and answers string lookups and
 * bit-flag checks against it. requestConfig sends a ConfigRequest through the app's network
 * engine, and the inner listener replaces the map on success, broadcasts STATE_CONFIG_CHANGED when
 * the new map is non-null and, for non-silent requests, records a success time.
 * shouldRequestConfig later reads that time to skip requests made within six hours. Each request
 * is bracketed by DeepSleepNotifier start and end calls, with the end sent on both success and
 * failure.
 */
package com.nearme.platform.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.heytap.cdo.common.domain.dto.config.ConfigDto;
import com.nearme.ComponentManager;
import com.nearme.IComponent;
import com.nearme.common.util.AppUtil;
import com.nearme.module.app.AppServiceProvider;
import com.nearme.network.INetRequestEngine;
import com.nearme.network.internal.NetWorkError;
import com.nearme.platform.sharedpreference.PreferenceRecorder;
import com.nearme.transaction.TransactionListener;

import config.ConfigRequest;
import prefs.PrefUtil;

import java.util.Map;

/**
 * This is the implementation of the ConfigProvider interface
 * The Configuration Component holds the key-value config fetched from the server.
 */
public class ConfigComponent implements IComponent, ConfigProvider {
	private final static String SWITCH_KEY = "switch";
    private final static String OSWITCH_KEY = "oswitch";

	/**
	 * Null until the first successful response; it is replaced whole, never merged, and a response
	 * without a map sets it back to null.
	 */
	private Map<String, String> mConfigMap;
	/**
	 * The two listeners run the same code and differ only in whether a success records the
	 * last-success time.
	 */
	private TransactionListener<ConfigDto> mListener = new ConfigListener(false);
    private TransactionListener<ConfigDto> mSlientListener = new ConfigListener(true);
    private String mRequestUrl;
    private SharedPreferences mPreferences;

    private class ConfigListener implements TransactionListener<ConfigDto> {
        private boolean mSilent = false;
        @Override
        public void onTransactionSucess(int queryId, int transId, int opId, ConfigDto data) {
            if (null != data) {
                mConfigMap = data.getConfigMap();
                if (mConfigMap != null) {
                    ComponentManager.getInstance().getEventBus().broadcastState(ConfigStates.STATE_CONFIG_CHANGED);    
                }
                // Only non-silent requests record the last success date
                if (!mSilent) {
                    PreferenceRecorder.recordTime(AppUtil.getAppContext(), "pref.request.config.success.lastdate");
                }
            }
            // Runs even when data is null, so every notifyNetworkStart gets a matching end.
            DeepSleepNotifier.notifyNetworkEnd("store_config");
        }

        @Override
        public void onTransactionFailed(int queryId, int transId, int opId, Object error) {
            if (null != error && error instanceof NetWorkError) {
                NetWorkError err = (NetWorkError) error;
                Log.d(ConfigComponent.class.getSimpleName(), "getConfig:" + err.getMessage());
            }
            DeepSleepNotifier.notifyNetworkEnd("store_config");
        }

        private ConfigListener(boolean slient){
            this.mSilent = slient;
        }


    }

	@Override
	public String getComponentName() {
		return "config";
	}

	@Override
	public void initial(Context context) {

	}

	@Override
	public void destroy() {
		if(null != mConfigMap){
			mConfigMap.clear();
		}
	}

    @Override
    public boolean isFeatureEnabled(int feature, boolean def) {
        if (null != mConfigMap) {
            try {
                // The "oswitch" value is parsed as a decimal long, and feature is a 1-based bit:
                // "5" (binary 101) with feature 3 gives (5 >> 2) & 1 = 1, so true. A missing or
                // non-numeric value throws, and the default is returned.
                return FlagBits.isBitSet(Long.parseLong(mConfigMap.get(OSWITCH_KEY)), feature);
            } catch (Exception e) {

            }
        }
        return def;
    }

    @Override
    public String getConfig(String key) {
        if (null != mConfigMap) {
            // A key absent from a loaded map yields null, while a map not yet loaded yields "".
            return mConfigMap.get(key);
        }
        return "";
    }

	@Override
	public boolean isSwitchEnabled(int key, boolean value) {
        if (null != mConfigMap) {
            try {
                return FlagBits.isBitSet(Long.parseLong(mConfigMap.get(SWITCH_KEY)), key);
            } catch (Exception e) {

            }
        }
		return value;
	}

	@Override
	public void requestConfig(Context context, boolean silentMode) {
        // Silent mode skips the six-hour check and always sends.
        if (silentMode) {
            INetRequestEngine netEngineApi = ((AppServiceProvider)AppUtil.getAppContext()).getNetRequestEngine();
            DeepSleepNotifier.notifyNetworkStart("store_config");
            netEngineApi.request(null, new ConfigRequest(context, mRequestUrl), null, mSlientListener);
        } else {
            if (shouldRequestConfig()) {
                INetRequestEngine netEngineApi = ((AppServiceProvider)AppUtil.getAppContext()).getNetRequestEngine();
                DeepSleepNotifier.notifyNetworkStart("store_config");
                netEngineApi.request(null, new ConfigRequest(context, mRequestUrl), null, mListener);
            }
        }
	}

    private boolean shouldRequestConfig() {
        if (mPreferences == null) {
            // Loaded on the first check and reused afterwards.
            mPreferences = PrefUtil.getSharedPreferences(AppUtil.getAppContext());
        }

        String dateStr = mPreferences.getString("pref.request.config.success.lastdate", "");
        if (null == dateStr || dateStr.equals("") || dateStr.equals("null")) {
            return true;
        } else {
            // Not exceed 6 hours, do not request the config
            try {
                long now = System.currentTimeMillis();
                long lastDate = Long.parseLong(dateStr);
                // Six hours is 21,600,000 ms, so with lastDate 1,000 requests are skipped until
                // now passes 21,601,000. A stored value of zero or less, or one that fails to
                // parse, always allows a request.
                if (lastDate > 0 && now <= lastDate + 1000L * 60 * 60 * 6) {
                    return false;
                } else {
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
        }
    }

    public void setRequestUrl(String url) {
	    mRequestUrl = url;
    }
}
