package router;

/**
 * A router method with four arguments, called through {@link ExpRouter#callMethod}.
 */
public interface RouterFunction3<T1, T2, T3, T4, R> {
    R call(T1 t1, T2 t2, T3 t3, T4 t4);
}
