/*
 * ToggleBase subtype with no members; Toggler.toggle returns this type.
 */
package app.toggle

@Internal
@SinceKotlin("1.3")
interface ToggleOff : ToggleBase {

}
