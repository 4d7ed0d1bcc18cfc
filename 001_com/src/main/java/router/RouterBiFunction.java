package router;

/**
 * A router method with two arguments, called through {@link ExpRouter#callMethod}.
 */
public interface RouterBiFunction<T1, T2, R> {
    R call(T1 t1, T2 t2);
}
