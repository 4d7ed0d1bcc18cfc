package b.a.a.f;

/**
 * The kinds of ad backend that FactoryManage can load.
 */
public enum a_2 {
    AD_CHANCE, AD_GOOGLE
}
