package annotations2

// Repeatable marker for classes and properties.
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@Repeatable
annotation class RepeatableMarker
