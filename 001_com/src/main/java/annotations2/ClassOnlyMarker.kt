package annotations2

// Marker annotation for classes.
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ClassOnlyMarker
