package router;

/**
 * A router method taking ten or more arguments as one array, called through
 * {@link ExpRouter#callMethod}.
 */
public interface RouterVarargFunction<T, R> {
    R call(T... args);
}
