package b.a.a.f;

/**
 * The kinds of instant message backend that FactoryManage can load.
 */
public enum b_2 {
    IM_RONG
}
