/*
 * Passes a Context to whatever ContextInitializer has been assigned to the public static field,
 * and does nothing while that field is null.
 */
package com.oplus.games.core.utils;

import android.content.Context;
import com.oplus.common.app.ContextInitializer;

public class AppBridge {
	public static ContextInitializer initializer;

	public static void initialize(Context context) {
		if (initializer != null) {
			initializer.init(context);
		}
	}
}
