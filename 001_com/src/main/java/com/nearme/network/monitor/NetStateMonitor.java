/*
 * Tracks the current network state and notifies registered listeners when it changes. The
 * constructor reads the state once through NetworkUtil. After that, currentState changes only when
 * onNetWorkStateChanged receives a state that isStateChanged judges different, and listeners are
 * then called in registration order. All query methods classify the same cached currentState: null
 * is unknown, a name of "unavailable" (any case) is no network, "wifi" is Wi-Fi, and anything else
 * is other.
 */
package com.nearme.network.monitor;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.NetworkUtil;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供网络状态变更监听功能。
 */
public class NetStateMonitor implements NetworkUtil.OnNetWorkStateChanged {
	
	private static final String TAG = "NetState";
	
	public interface NetStateListener {
		public void onStateChanged();
	}
	
	public static final int TYPE_WIFI = 0;
	public static final int TYPE_OTHER = 1;
	public static final int TYPE_UNKNOWN = 2;
	public static final int TYPE_NONE = -1;
	
	/**
	 * Built on the first getInstance call; create ignores its Void parameter.
	 */
	private static Singleton<NetStateMonitor, Void> INSTANCE = new Singleton<NetStateMonitor, Void>() {
		@Override
		protected NetStateMonitor create(Void param) {
			return new NetStateMonitor();
		}
	};
	
	/**
	 * Plain ArrayList: a listener added twice is notified twice, and removeListener drops only the
	 * first match.
	 */
	private List<NetStateListener> listeners = new ArrayList<NetStateListener>();
	
	private NetworkUtil.NetworkState currentState = null;
	
	public NetStateMonitor() {
		currentState = NetworkUtil.getCurrentNetworkState(AppUtil.getAppContext());
		LogUtility.debug(TAG, "CurrentNetState: " + describeState(currentState));
	}
	
	public static NetStateMonitor getInstance() {
		return INSTANCE.get(null);
	}
	
	/**
	 * Formats a state for logs: name "wifi" with detail "D" gives "wifi<D>", while detail "D",
	 * name "n", extra "E" and operator "O" give "D<n|E|O>".
	 */
	public static String describeState(NetworkUtil.NetworkState state) {
		if (state == null) {
			return "unknown";
		} else if ("unavailable".equalsIgnoreCase(state.getName())) {
			return "none";
		} else  if ("wifi".equalsIgnoreCase(state.getName())) {
			return state.getName() + "<" + state.getDetail() + ">";
		} else {
			return state.getDetail() + "<" + state.getName()
					+ "|" + state.getExtra()
					+ "|" + state.getOperator()
					+ ">";
		}
	}
	
	/**
	 * Both null counts as unchanged and exactly one null as changed. Two states are equal when
	 * name, operator and extra match. Detail is not compared, so a state that differs only in
	 * detail is ignored and currentState keeps the old detail.
	 */
	private boolean isStateChanged(NetworkUtil.NetworkState oldState, NetworkUtil.NetworkState newState) {
		return !(oldState == null && newState == null)
				&& !(oldState != null && newState != null
				&& isEqualNullSafe(oldState.getName(), newState.getName())
				&& isEqualNullSafe(oldState.getOperator(), newState.getOperator())
				&& isEqualNullSafe(oldState.getExtra(), newState.getExtra()));
	}
	
	/**
	 * Returns false when only oldValue is null; when only newValue is null, oldValue.equals(null) also gives false.
	 */
	private boolean isEqualNullSafe(String oldValue, String newValue) {
		if (oldValue == null && newValue == null) {
			return true;
		} else if (oldValue != null) {
			return oldValue.equals(newValue);
		} else {
			return false;
		}
	}
	
	public NetworkUtil.NetworkState getCurrentState() {
		return currentState;
	}
	
	/**
	 * 获取当前网络标识。
	 * @return XG_NET, WiFi detail, null.
	 */
	public String getNetworkIdentifier() {
		switch (getNetworkType()) {
		case TYPE_WIFI :
			return currentState.getDetail();
		case TYPE_OTHER:
			return "XG_NET";
		default : return null;
		}
	}
	
	/**
	 * String concatenation turns a missing part into "null", so extra null with operator "O" gives
	 * "null|O".
	 */
	public String getNetworkExtraInfo() {
		if (currentState == null) {
			return "";
		} else if (currentState != null && "unavailable".equalsIgnoreCase(currentState.getName())) {
			return "";
		} else  if ("wifi".equalsIgnoreCase(currentState.getName())) {
			return currentState.getDetail();
		} else  {
			return currentState.getExtra() +"|"+currentState.getOperator();
		}
	}
	
	public String getNetworkName() {
		if (currentState == null) {
			return "unknown";
		} else if (currentState != null && "unavailable".equalsIgnoreCase(currentState.getName())) {
			return "unavailable";
		} else  if ("wifi".equalsIgnoreCase(currentState.getName())) {
			return "wifi";
		} else  {
			return currentState.getDetail();
		}
	}
	
	/**
	 * The checks run in order, so a null state is TYPE_UNKNOWN, never TYPE_NONE.
	 */
	public int getNetworkType() {
		if (currentState == null) {
			return TYPE_UNKNOWN;
		} else if (currentState != null && "unavailable".equalsIgnoreCase(currentState.getName())) {
			return TYPE_NONE;
		} else  if ("wifi".equalsIgnoreCase(currentState.getName())) {
			return TYPE_WIFI;
		} else  {
			return TYPE_OTHER;
		}
	}
	
	/**
	 * False both for null and for "unavailable", so an unknown state counts as disconnected.
	 */
	public boolean isConnected() {
		if (currentState != null && !"unavailable".equalsIgnoreCase(currentState.getName())) {
			return true;
		} else {
			return false;
		}
	}
	
	public void addListener(NetStateListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(NetStateListener listener) {
		listeners.remove(listener);
	}
	
	@Override
	public void onNetWorkStateChanged(NetworkUtil.NetworkState state) {
		if (!isStateChanged(currentState, state)) return;
		LogUtility.debug(TAG, "NetStateChange from: " + describeState(currentState) + " to: " + describeState(state));
		// Assigned before the loop so that listeners calling the getters see the new state. A
		// listener that adds or removes listeners during the loop makes the ArrayList iterator
		// throw ConcurrentModificationException.
		currentState = state;
		for (NetStateListener listener : listeners) {
			listener.onStateChanged();
		}
	}
}
