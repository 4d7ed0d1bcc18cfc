package router;

/**
 * A router method without arguments, called through {@link ExpRouter#callMethod}.
 */
public interface RouterSupplier<R> {
    R call();
}
