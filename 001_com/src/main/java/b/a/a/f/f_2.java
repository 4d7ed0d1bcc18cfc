package b.a.a.f;

/**
 * The kinds of third-party statistics backend that FactoryManage can load.
 */
public enum f_2 {
    TALKING_DATA, UMENG_DATA, REYUN_DATA
}
