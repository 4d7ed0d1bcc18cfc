package com.oplus.games.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The state and version of the user statement, in the private preference file "statement".
 */
public class StatementNavigator {

    private static final String PREFS_NAME = "statement";
    private static final String KEY_STATE = "statement_state";
    private static final String KEY_VERSION = "statement_version";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void updateStatementState(Context context, int state) {
        prefs(context).edit().putInt(KEY_STATE, state).apply();
    }

    public static void updateStatementVersion(Context context, int version) {
        prefs(context).edit().putInt(KEY_VERSION, version).apply();
    }
}
