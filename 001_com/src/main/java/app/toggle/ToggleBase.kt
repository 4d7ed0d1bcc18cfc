/*
 * Root marker interface with no members for the opt-in toggle types.
 */
package app.toggle

@Internal
@SinceKotlin("1.3")
interface ToggleBase
