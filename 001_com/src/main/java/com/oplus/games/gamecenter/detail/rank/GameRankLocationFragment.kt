package com.oplus.games.gamecenter.detail.rank

/** The rank tab's area page: the game's score rank of the user's area (area 1). */
class GameRankLocationFragment : GameRankFragment()
