package com.oplus.games.explore.remote.request

import com.oplus.games.explore.remote.net.ExploreUrls

/** GET one page of the rank [id]: [size] games from [start]; the answer holds a GameRankDto. */
class GameRankRequest(private val id: Int, private val start: Int, private val size: Int) :
    ExploreGetRequest(ExploreUrls::rankListUrl)
