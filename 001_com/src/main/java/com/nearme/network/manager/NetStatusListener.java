/*
 * Callback that NetStatusManager invokes, without arguments, after each connectivity broadcast it
 * accepts.
 */
package com.nearme.network.manager;

public interface NetStatusListener {
	public void onNetStatusChanged();
}
