/*
 * Zero-argument function type whose invoke operator allows plain call syntax, f().
 */
package app.functional

interface NoArgFunction<R> : Function<R> {
    public operator fun invoke(): R
}
