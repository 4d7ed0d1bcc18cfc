/*
 * Hands a Context to its own assignable ContextInitializer and does nothing while that static
 * field is null.
 */
package com.oplus.games.core.utils;

import android.content.Context;
import com.oplus.common.app.ContextInitializer;

public class SecondaryAppBridge {
	public static ContextInitializer initializer;

	public static void initialize(Context context) {
		if (initializer != null) {
			initializer.init(context);
		}
	}

}
