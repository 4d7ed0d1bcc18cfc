/*
 * Declares an empty marker interface with no members at all.
 */
package effects

interface BridgeMarker
