package com.oplus.games.mygames.router

import com.oplus.games.explore.remote.request.ExploreBodyRequest

/**
 * Posts the packages to the games form check, whose server is the setting "games.form.url"
 * (default this machine); the answer is a ResponseDto holding a GamesFormResDto.
 */
class GamesFormRequest(packages: List<String>) :
    ExploreBodyRequest(System.getProperty("games.form.url", "http://localhost:8080/games/form"), packages)
