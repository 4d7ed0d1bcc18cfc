/*
 * Function type taking one P1 argument and returning R via invoke.
 */
package app.functional

interface OneArgFunction<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
