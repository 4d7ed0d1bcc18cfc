/*
 * Receives a connect call's outcome: success with a user id, an error, or a token case.
 */
package com.cocos.vs.interfacecore.im;

public interface ConnectCallback {
    void onSuccess(String userId);

    void onError();

    void onTokenIncorrect();
}
