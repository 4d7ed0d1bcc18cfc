package com.oplus.games.gamecenter.detail.gallery

import app.explore.binding.g1
import app.explore.binding.h1

/**
 * Gallery code refers to g1 by this alias.
 */
typealias GalleryBinding = g1

typealias ItemBinding = h1
