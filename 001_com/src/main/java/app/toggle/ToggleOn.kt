/*
 * ToggleBase subtype with no members, parallel to ToggleOff but returned nowhere here.
 */
package app.toggle

@Internal
@SinceKotlin("1.3")
interface ToggleOn : ToggleBase {

}
