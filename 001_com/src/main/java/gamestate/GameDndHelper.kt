package gamestate

/**
 * The game's do-not-disturb state that the interface provider hands out and takes: a set of
 * flags, bit 1 being do-not-disturb on; 0 until one is set.
 */
object GameDndHelper {

    @Volatile
    var state: Int = 0
}
