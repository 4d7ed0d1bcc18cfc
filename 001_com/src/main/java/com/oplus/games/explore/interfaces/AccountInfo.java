package com.oplus.games.explore.interfaces;

import androidx.lifecycle.LiveData;

/** What the explore pages read of the signed-in account: its state, its names and its token. */
public interface AccountInfo {

    boolean isLogin();

    /** Emits whether someone is signed in, each time the account is loaded or refreshed. */
    LiveData<Boolean> getLoginStatus();

    /** Loads the signed-in account; {@link #getLoginStatus()} emits once it is there. */
    void load();

    /** Asks the account service to sign in. */
    void login();

    String getToken();

    String getUserId();

    String getUserName();

    String getOpenId();

    /** The signed-in account's details as the account service hands them (JSON), or null. */
    LiveData<String> getUserInfoLiveData();

    /** The signed-in account's avatar url, or null. */
    LiveData<String> getAvatarLiveData();
}
