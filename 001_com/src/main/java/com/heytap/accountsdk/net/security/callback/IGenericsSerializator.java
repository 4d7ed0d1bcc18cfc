/*
 * Converts a response string into an instance of the requested class.
 */
package com.heytap.accountsdk.net.security.callback;

import com.platform.usercenter.annotation.a_2;

@a_2
public interface IGenericsSerializator {

    <T> T transform(String response, Class<T> classOfT);
}
