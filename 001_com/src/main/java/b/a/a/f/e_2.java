package b.a.a.f;

/**
 * The kinds of statistics backend that FactoryManage can load.
 */
public enum e_2 {
    STATISTICS_COCOS
}
