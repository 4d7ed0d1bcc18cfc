/*
 * Send listener with attached, success and error stages, each given the message wrapper.
 */
package com.cocos.vs.interfacecore.im;

import com.cocos.vs.interfacecore.im.bean.MessageWrapper;

public interface ISendMessageCallback {
    void onAttached(MessageWrapper message);

    void onSuccess(MessageWrapper message);

    void onError(MessageWrapper message);
}
