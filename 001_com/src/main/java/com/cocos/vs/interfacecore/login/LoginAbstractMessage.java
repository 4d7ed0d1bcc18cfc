/*
 * Base for login providers that implements only the parameter map accessors, keeping the given map
 * reference in a public field; subclasses supply the other ILoginInterface methods.
 */
package com.cocos.vs.interfacecore.login;

import java.util.Map;

public abstract class LoginAbstractMessage implements ILoginInterface {
    public Map<String, Object> loginParam;

    @Override
    public Map<String, Object> getLoginParam() {
        return loginParam;
    }

    @Override
    public void setLoginParam(Map<String, Object> param) {
        loginParam = param;
    }
}
