package annotations2

// Marker annotation for properties.
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyOnlyMarker
