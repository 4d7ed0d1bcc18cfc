package annotations2

// The annotation's own target includes TYPE, so it can be used as a type annotation.
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeUseTag
