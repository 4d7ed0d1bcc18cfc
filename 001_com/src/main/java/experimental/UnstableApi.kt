package experimental

/**
 * Opt-in marker for annotation classes. Using an annotation class marked with it is a compile error
 * unless the usage opts in with `@OptIn(UnstableApi::class)`.
 */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@SinceKotlin("1.3")
annotation class UnstableApi
