package b.a.a.f;

/**
 * The kinds of pay backend that FactoryManage can load.
 */
public enum d_2 {
    PAY_COCOS
}
