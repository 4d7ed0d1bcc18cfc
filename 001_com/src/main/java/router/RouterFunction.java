package router;

/**
 * A router method with one argument, called through {@link ExpRouter#callMethod}.
 */
public interface RouterFunction<T, R> {
    R call(T t);
}
