/*
 * Holds the event code used when a game joins My Games.
 */
package com.oplus.games.mygames

interface MyGamesConstants {
    companion object{
        const val EVENT_NEW_APP_ADDED_TO_MY_GAMES = 2000
    }
}
