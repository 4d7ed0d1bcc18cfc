package com.oplus.games.gamecenter.detail.gallery

import app.explore.binding.GalleryImageBinding
import app.explore.binding.GalleryImageItemBinding

/**
 * Gallery code refers to the gallery page's binding by this alias.
 */
typealias GalleryBinding = GalleryImageBinding

typealias ItemBinding = GalleryImageItemBinding
