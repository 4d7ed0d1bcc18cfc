package com.nearme.sp;

import android.content.SharedPreferences;

public class SharedPreferenceProvider implements ISharedPreference {

    @Override
    public SharedPreferences getSharedPreference(String name, SharedPreferences sharedPreferences) {
        return sharedPreferences;
    }
}
