/*
 * Watches connectivity changes for the whole app and keeps a cached name for the current network.
 * The constructor registers one receiver on the application context. Each broadcast is handed to a
 * transaction on the io scheduler, and broadcasts within 5000 ms of registration are dropped. An
 * accepted broadcast clears the static cachedSsid and notifies every listener while holding LOCK,
 * then calls requestSsidRefresh. That method later refills cachedSsid on another io transaction:
 * on Wi-Fi it uses the Wi-Fi SSID, otherwise the network's extra info. LOCK guards both the
 * listener list and every write to cachedSsid.
 */
package com.nearme.network.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.nearme.common.util.Singleton;
import com.nearme.network.util.LogUtility;
import com.nearme.transaction.DeprecatedPrioritizedTransaction;
import com.nearme.transaction.TransactionManager;

import java.util.ArrayList;
import java.util.List;

import annotation.NonNull;

public class NetStatusManager {
	private static final String TAG = "NetStatusManager";
	
	// 当前网络的SSID缓存，网络变化时清空
	public static String cachedSsid = null;
	/**
	 * Shared monitor for the listener list and for writes to cachedSsid; the broadcast
	 * transaction, addListener, removeListener and the SSID refresh all synchronize on it.
	 */
	private final static Object LOCK = new Object();
	
	/**
	 * Builds the single instance lazily through create, and create is where the receiver gets
	 * registered.
	 */
	private static Singleton<NetStatusManager, Context> singleton = new Singleton<NetStatusManager, Context>() {
		@Override
		protected NetStatusManager create(Context t) {
			return new NetStatusManager(t);
		}
	};

	public static NetStatusManager getInstance(Context context) {
		return singleton.getInstance(context);
	}

	private Context appContext;

	/**
	 * elapsedRealtime at registration, read by isJustRegistered; it stays 0 if the constructor
	 * throws before setting it.
	 */
	private long registerTime = 0;
	/**
	 * Guarded by LOCK; addListener keeps it free of duplicates.
	 */
	private List<NetStatusListener> listeners = new ArrayList<NetStatusListener>();

	/**
	 * onReceive does no work itself; it posts a transaction to the io scheduler, so the listener
	 * callbacks and the SSID query run off the thread that delivers the broadcast.
	 */
	private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			DeprecatedPrioritizedTransaction trans = new DeprecatedPrioritizedTransaction() {
				@Override
				protected Object onTask() {
					LogUtility.info(TAG, "NetStatusManager::receive CONNECTIVITY_CHANGE");
					// Any broadcast arriving within 5000 ms of registration is discarded,
					// including a real change in that window, and the cache is not cleared for it.
					if (isJustRegistered()) {
						LogUtility.info(TAG, "NetStatusManager::just registered, invalid");
						return null;
					}
					// The cache is cleared before listeners are told, so a listener reading
					// cachedSsid sees null rather than the previous network's value.
					synchronized (LOCK) {
						cachedSsid = null;
						for (NetStatusListener listener : listeners) {
							listener.onNetStatusChanged();
						}
					}
					// The refresh is queued after the clear, so the empty check in
					// requestSsidRefresh passes and a new query runs.
					getInstance(appContext).requestSsidRefresh();
					return null;
				}

				@Override
				public int compareTo(@NonNull Object o) {
					return 0;
				}
			};
			TransactionManager.getInstance().startTransaction(trans, TransactionManager.getSchedulers().io());
		}
	};

	/**
	 * Keeps the application context, so the long-lived singleton holds no shorter-lived Context; a
	 * registration failure is printed and swallowed, and the manager then never receives
	 * broadcasts.
	 */
	private NetStatusManager(Context context) {
		appContext = context.getApplicationContext();
		LogUtility.info(TAG, "NetStatusManager::registerReceiver");
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			// Set just before registering, so the 5000 ms window starts no later than the first
			// delivered broadcast.
			registerTime = SystemClock.elapsedRealtime();
			appContext.registerReceiver(connectivityReceiver, filter);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Example: registered at 10000; a broadcast at 14000 gives 4000 <= 5000 and is ignored, while
	 * one at 15001 gives 5001 and is processed.
	 */
	private boolean isJustRegistered() {
		long currentTime = SystemClock.elapsedRealtime();
		return currentTime - registerTime <= 5000;
	}

	public void addListener(NetStatusListener listener) {
		synchronized (LOCK) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	/**
	 * Returns at once; cachedSsid is filled later on the io scheduler, and only if it is still
	 * null or empty when the task runs.
	 */
	public void requestSsidRefresh() {
		LogUtility.info(TAG, "NetStatusManager::startGetNetSSIDTask");
		DeprecatedPrioritizedTransaction trans = new DeprecatedPrioritizedTransaction()  {
			@Override
			protected Object onTask() {
				// Double-checked: the unlocked test skips locking when a value is already cached,
				// and the test repeated under LOCK stops two queued refreshes from both querying.
				if (TextUtils.isEmpty(cachedSsid)) { 
					synchronized (LOCK) {
						if (TextUtils.isEmpty(cachedSsid)) {
							long start = System.currentTimeMillis(); 
							// The system query runs while LOCK is held, so addListener,
							// removeListener and broadcast handling wait until it finishes.
							String ssid = queryCurrentSsid(appContext); 
							long cost = System.currentTimeMillis() - start;
							LogUtility.info(TAG, "NetStatusManager::getNetSSID#" + ssid
									+ "#" + cost); 
							// A null result leaves the cache empty, so the next refresh queries
							// again.
							cachedSsid = ssid;
						}
					}
				}
				return null;
			}

			@Override
			public int compareTo(@NonNull Object o) {
				return 0;
			}
		};
		TransactionManager.getInstance().startTransaction(trans, TransactionManager.getSchedulers().io());
	}

	/**
	 * Returns null when there is no active network, the network is unavailable, Wi-Fi is not
	 * enabled, WifiInfo is null or any exception occurs. The Wi-Fi value is WifiInfo.getSSID as
	 * Android returns it, and on other network types it is NetworkInfo.getExtraInfo.
	 */
	private String queryCurrentSsid(Context context) {
		String ssid = null;
		try {
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netWorkInfo = connManager.getActiveNetworkInfo();
			if (netWorkInfo != null && netWorkInfo.isAvailable()) {
				if (ConnectivityManager.TYPE_WIFI == netWorkInfo.getType()) {
					/*
					 * 获取wifi链接的信息
					 */
					WifiManager wifiManager = (WifiManager) appContext
							.getApplicationContext().getSystemService(
									Context.WIFI_SERVICE);
					//获取wifi的一种常量类型，看是否是wifi可使用的类型。如果是就 获取连接信息
					int wifiState = wifiManager.getWifiState();
					// Only the WIFI_STATE_ENABLED state reads connection info; the enabling,
					// disabling and unknown states give null.
					if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
						WifiInfo wifiInfo = wifiManager.getConnectionInfo();
						if (wifiInfo != null) {
							ssid = wifiInfo.getSSID();
						}
					}
				} else {
					ssid = netWorkInfo.getExtraInfo();
				}
			}
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
		return ssid;
	}

	/**
	 * Removing a listener that was never added does nothing.
	 */
	public void removeListener(NetStatusListener listener) {
		synchronized (LOCK) {
			if (listeners.contains(listener)) {
				listeners.remove(listener);
			}
		}
	}
}
