package b.a.a.f;

/**
 * The kinds of login backend that FactoryManage can load.
 */
public enum c_2 {
    LOGIN_VIVO, LOGIN_COCOS, LOGIN_HOST
}
