package b.a.a.f;

/**
 * The kinds of voice backend that FactoryManage can load.
 */
public enum g_2 {
    VOICE_AGORA
}
