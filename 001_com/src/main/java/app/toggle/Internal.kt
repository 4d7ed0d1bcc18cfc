/*
 * Opt-in marker that is kept in binaries; annotated APIs require explicit opt-in.
 */
package app.toggle

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn
@SinceKotlin("1.3")
annotation class Internal
