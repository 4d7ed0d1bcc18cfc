/*
 * A second opt-in Toggler subtype that declares no members of its own.
 */
package app.toggle

@Internal
@SinceKotlin("1.3")
interface ToggleImpl : Toggler {

}
