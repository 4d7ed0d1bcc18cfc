/*
 * Gets each incoming message wrapper with an int left, and returns a boolean.
 */
package com.cocos.vs.interfacecore.im;

import com.cocos.vs.interfacecore.im.bean.MessageWrapper;

public interface OnReceiveMessageListenerWrapper {
    boolean onReceived(MessageWrapper message, int left);
}
