package router;

/**
 * A router method with three arguments, called through {@link ExpRouter#callMethod}.
 */
public interface RouterFunction2<T1, T2, T3, R> {
    R call(T1 t1, T2 t2, T3 t3);
}
