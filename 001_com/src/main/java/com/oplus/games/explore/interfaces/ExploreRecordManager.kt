package com.oplus.games.explore.interfaces

import com.oplus.games.explore.impl.ExploreStatistics

/** The explore pages' event recorder: the statistics of the explore pages. */
typealias ExploreRecordManager = ExploreStatistics
