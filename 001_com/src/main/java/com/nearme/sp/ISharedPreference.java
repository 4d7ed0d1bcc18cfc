package com.nearme.sp;

import android.content.SharedPreferences;

public interface ISharedPreference {

    SharedPreferences getSharedPreference(String name, SharedPreferences sharedPreferences);
}
