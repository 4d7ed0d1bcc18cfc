/*
 * Declares the infix toggle, called as x toggle condition, which returns ToggleOff.
 */
package app.toggle

@Internal
@SinceKotlin("1.3")
interface Toggler : ToggleBase {

    @Internal
    infix fun toggle(booleanExpression: Boolean): ToggleOff

}
